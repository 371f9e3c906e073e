/*
 * Callback that JSONApiParser invokes with its parsed result map.
 */
package com.talviza.bnsdrive.network;

import java.util.Map;

public interface ConnResult {
	public void onError(Map<String, Object> resultMap);
	public void onSuccess(Map<String, Object> resultMap);
}
