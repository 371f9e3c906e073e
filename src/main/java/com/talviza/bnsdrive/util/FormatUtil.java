/*
 * Turns digit strings of the form yyyyMMdd and HHmmss into dotted display text, formats integers
 * with locale grouping and turns '|' characters into newlines.
 */
package com.talviza.bnsdrive.util;

import java.text.NumberFormat;

public class FormatUtil {
		
	/**
	 * 날짜 처리(년.월.일)
	 * @param date 
	 * @return
	 */
	public static String getDateFormat(String date){
		// "%8s" left-pads shorter input with spaces so the substrings stay in range, though the
		// fields then shift; characters past the eighth are ignored.
		String oldUseDate = String.format("%8s",date);
		String formattedString = String.format("%s.%s.%s",
				oldUseDate.substring(0,4),
				oldUseDate.substring(4,6),
				oldUseDate.substring(6,8));
		
		return formattedString ;
	}
	
	/**
	 * 날짜 처리(년.월.일 시:분:초)
	 * @param date 
	 * @param dt
	 * @return
	 */
	public static String getDateFormat(String date,String dt){
		// Fourteen characters are split as year.month.day hour:minute:second, with each part
		// padded in the same way.
		String oldUseDate = String.format("%8s",date)  + String.format("%6s",dt);
		String formattedString = String.format("%s.%s.%s %s:%s:%s",
				oldUseDate.substring(0,4),
				oldUseDate.substring(4,6),
				oldUseDate.substring(6,8),
				oldUseDate.substring(8,10),
				oldUseDate.substring(10,12),
				oldUseDate.substring(12,14));
		
		return formattedString ;
	}
	
	/**
	 * 숫자처리
	 * @param number
	 * @return
	 */
	public static String getNumberFormat(int number){
		
		// Uses default locale grouping, so 1234567 becomes "1,234,567" where commas group digits.
		NumberFormat nf = NumberFormat.getInstance();
		
		String output = nf.format(number);

		return output;
	}
	
	/**
	 * 문자열 처리
	 * @param string
	 * @return
	 */
	public static String getStringFormat(String string){
	
		return string.replaceAll("[|]", "\n");
	}
}
