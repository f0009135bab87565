/*
 * Static numeric helpers: degree constants in radians, a shared Random, a bearing function, range
 * wrapping and clamping, and channel extraction from packed colour values.
 */
package com;

import java.util.Random;

public class Maths {
	public static float radValf=0.017453292f;
	public static float ang45=0.7853982f;
	public static float ang90=1.5707964f;
	public static float ang135=2.3561945f;
	public static float ang180=3.1415927f;
	public static float ang225=3.9269907f;
	public static float ang270=4.712389f;
	public static float ang315=5.497787f;

	public static double radVald=0.017453292519943295d;
	public static Random rnd=new Random();
	
	/**
	 * Returns degrees measured from +y toward +x: (1,0) gives 90, (-1,0) gives 90+180=270, and
	 * (0,-1) gives 180.
	 */
	public static double atanfull(double x,double y){
		double ang;
		if (x!=0)
			ang=90-(Math.atan(y/x)/radVald);
		else if (y<0)
			ang=180;
		else
			ang=0;
		if (x<0) ang=ang+180;
		return ang;
	}
	public static int lim(int a,int b){
		if (a>b) a=0;
		return a;
	}
	public static int limitColour(int no){
		if(no>255) no=255;
		if(no<0) no=0;
		return no;
	}
	/**
	 * Brings values into 0..360 by whole turns, keeping 360 itself, so 725 gives 5 and -30 gives
	 * 330.
	 */
	public static int wrapValue(int val){
		while(val>360) val-=360;
		while(val<0) val+=360;
		return val;
	}
	public static float wrapValue(float val){
		while(val>360) val-=360;
		while(val<0) val+=360;
		return val;
	}
	public static double wrapValue(double val){
		while(val>360) val-=360;
		while(val<0) val+=360;
		return val;
	}
	/**
	 * True when c lies between a and b inclusive in either order, or whenever a and b truncate to
	 * the same int, whatever c is.
	 */
	public static boolean test(double a,double b,double c){
		if		(a<b && c>=a&& c<=b)
			return true;
		else if	(a>b && c<=a&& c>=b) 
			return true;
		else if	((int)a==(int)b) 
			return true;
		return false;
	}
	
	public static int getRed(long colour){ 
		return (int)((colour & 16777215L) >> 16);
	}
	public static int getGreen(long colour){ 
		return (int)((colour & 65535L) >> 8);
	}
	public static int getBlue(long colour){ 
		return (int)(colour & 255L);
	}
	public static int getAlpha(long colour) {
		return (int) ((colour & 0xFF000000L) >> 24);
	}
	
	
	
	
}
