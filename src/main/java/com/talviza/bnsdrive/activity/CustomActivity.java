/*
 * Empty Activity subclass that adds nothing to Activity.
 */
package com.talviza.bnsdrive.activity;

import android.app.Activity;

public class CustomActivity extends Activity{

}
