/*
 * Starts the game and holds its global state as static fields and constant codes. The constructor
 * creates a Process and an 800x600 Render, then loops while progState is not STATE_QUIT: it runs
 * logic when more than 10 ms have passed, draws a frame, updates the display and stops when the
 * window asks to close.
 */
package renribex;

import com.Render;

import containers.Debris;
import containers.Particle;
import containers.Planet;

import org.lwjgl.opengl.Display;

public class Renribex {
	public static final int STATE_QUIT		= 0;
	public static final int STATE_MENU 		= 1;
	public static final int STATE_GAME 		= 2;
	public static final int STATE_MENUGAME	= 3;
	public static final int STATE_END		= 4;
	
	public static final int MAX_PARTICLE = 128;
	
	public static final int RED		= 0;
	public static final int ORANGE	= 1;
	public static final int YELLOW	= 2;
	public static final int GREEN	= 3;
	public static final int BLUE	= 4;
	public static final int PINK	= 5;
	public static final int PURPLE	= 6;
	
	/**
	 * Numbering continues after PURPLE at 7, so colours and these codes form one range from 0 to
	 * 10.
	 */
	public static final int GRABBER		= 7;		
	public static final int REINFORCED	= 8;	
	public static final int BUNKERS		= 9;	
	public static final int SPICE		= 10;	
	
	/**
	 * This set reuses 0 to 3, the same numbers as RED to GREEN, so a value's meaning depends on
	 * which field holds it.
	 */
	public static final int NONE		= 0;
	public static final int RING		= 1;
	public static final int CRACK 		= 2;
	public static final int RINGSIDE 	= 3;
	
	public static final String VERSION = "1.01"; 
	
	public static boolean debugMode = false;
	public static boolean sound;
	
	public static boolean[] collectedRewards;
	
	public static int progState;
	
	public static int orbitting;
	
	public static int score;
	public static int menuCursor;
	
	public static int alienBox;
	public static int rewardBox;
	public static float orbAngle;
	public static float rewardAngle;
	public static float rewardAngleSeek;
	
	public static float messageX;
	public static float messageY;
	public static float messageSeekX;
	public static float messageSeekY;
	
	public static Planet[] planets;
	public static Debris[] debris;
	
	public static Particle[] pars;
	
	public static int wormAngle;
	
	public static long lastProcessTime;
	
	public static void main(String[] args) {
		new Renribex();
	}
	
	public Renribex(){
		com.Process process = new com.Process();
		
		Render render = new Render(800, 600);
		
		while (progState != STATE_QUIT){
			// advance game logic at most once every 10 ms
			if (System.currentTimeMillis() > lastProcessTime+10){
				process.run();
				// The time is taken after run finishes, so a slow run delays the next one rather
				// than triggering catch-up runs.
				lastProcessTime= System.currentTimeMillis();
			}
			
			render.drawFrame();
			
			Display.update();
			// Capping at 66 frames per second gives about 15 ms per pass, which exceeds 10 ms, so
			// logic usually runs once per frame.
			Display.sync(66);
			
			if (Display.isCloseRequested())
				progState = STATE_QUIT;
		}
		
		Display.destroy();
		System.exit(0);
	}
}
