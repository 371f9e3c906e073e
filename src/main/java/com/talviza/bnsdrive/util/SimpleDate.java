package com.talviza.bnsdrive.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SimpleDate {
	
	/**
	 * 정해진 양식으로 현재 날짜시간 문자열 구하기
	 * format "yyyyMMddHHmmss"
	 * @return
	 */
	public synchronized static String getDate() 
	{
		return getDate("yyyyMMddHHmmss");
	}


	/**
	 * 정해진 양식으로 현재 날짜시간 문자열 구하기
	 * @param patten
	 * @return
	 */
	public static String getDate(String patten) 
	{
		return getDate(new Date(), patten);
	}

	/**
	 * Date 형 날짜를 문자형으로 변환
	 * @param date  Date 형 날짜
	 * @param patten String 변환 양식 패턴
	 * 사용법 getDate( new Date(), "yyyyMMddHHmmss" )
	 * @return 문자 변환 날자
	 */
	public static String getDate(Date date, String patten)
	{
		// A new formatter on each call lets threads call this at once, since SimpleDateFormat
		// instances are not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat(patten);

		return sdf.format(date);
	}
	
	/**
	* 문자형 날짜를 Date 형으로 변환
	* @param textDate 해당 지정형식의 날짜문자
	* @param patten String 변환 양식 패턴
	* 사용법 getDate( "2010-11-11", "yyyy-MM-dd" )
	* @return 문자 변환 날자
	*/
	public static Date getDate(String textDate, String patten) throws Exception {
	    SimpleDateFormat format = new SimpleDateFormat(patten);
	    // Throws ParseException when textDate does not match the pattern.
	    return format.parse(textDate);
	}

	
	/**
	* 날자수 계산
	* @param date
	* @param day
	* @return
	*/
	public static Date addDate( Date date, int day )
	{
		Date retDate = new Date();
		// The int product 86,400,000 fits in an int, and the cast to long before multiplying by
		// day keeps large counts from overflowing. Each step is a fixed 24 hours, not a calendar
		// day.
		retDate.setTime( date.getTime() + ( (long)( 1000 * 60 * 60 * 24 ) * (long) day ) );
		
		return retDate;
	}
	
	
	/**
	* 시간수 계산
	* @param date
	* @param time
	* @return
	*/
	public static Date addTime( Date date, int time )
	{
		Date retDate = new Date();
		retDate.setTime( date.getTime() + ( (long)( 1000 * 60 * 60 ) * (long) time ) );
		
		return retDate;
	}
	
	/**
	 * 분수 계산
	 * @param date
	 * @param minute
	 * @return
	 */
	public static Date addMinute( Date date, int minute )
	{
		Date retDate = new Date();
		retDate.setTime( date.getTime() + ( (long)( 1000 * 60 ) * (long) minute ) );
		
		return retDate;
	}
	
	/**
	 * 초수 계산
	 * @param date
	 * @param second
	 * @return
	 */
	public static Date addSecond( Date date, int second )
	{
		Date retDate = new Date();
		retDate.setTime( date.getTime() + ( (long)( 1000 ) * (long) second ) );
		
		return retDate;
	}
}
