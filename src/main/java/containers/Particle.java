/*
 * Plain data record for one particle (position, velocity, type code, amount and alpha) plus a
 * static lastPar counter shared by all instances.
 */
package containers;

public class Particle {
	public static final int EXPLODE			= 0;
	public static final int RUBBLE			= 1;
	public static final int FIRE			= 2;
	public static final int FLICKERFIRE		= 3;
	public static final int SCOREUP			= 4;
	public static final int SCOREDOWN		= 5;
	public static final int SPARK			= 6;
	
	/**
	 * Position starts at -8192 on both axes and alpha at 0 until set.
	 */
	public float x = -8192;
	public float y = -8192;
	public float vx;
	public float vy;
	public int type = EXPLODE;
	
	public int amount;
	public float alpha = 0;
	
	public static int lastPar;
}
