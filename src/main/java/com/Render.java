/*
 * Draws each frame of the game with fixed-function OpenGL on an LWJGL display. The constructor
 * scatters a parallax starfield, opens the window, sets blend, depth and alpha-test state, loads
 * textures and the font, and builds sprites in power-of-two sizes. It must finish before drawFrame
 * runs, because drawing needs the GL context it creates. drawFrame sets a top-left-origin
 * orthographic projection, calls drawEverything, which branches on the program state, and keeps a
 * frames-per-second count. Game data is read from static fields on Renribex, Camera and Planet,
 * and drawing also writes some of them back: star positions, message offsets and panel offsets.
 */
package com;

import containers.Debris;
import containers.Particle;
import containers.Planet;
import containers.Star;

import renribex.Renribex;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import static org.lwjgl.opengl.GL11.*;

public class Render {

	/**
	 * Sets both the length of the stars array and the bound of every star loop, so the parallax
	 * factor s / MAX_STARS always stays below 1.
	 */
	public static final int MAX_STARS = 128;
	
	/**
	 * fps counts frames drawn in the current one-second window, and theFPS holds the count from
	 * the last completed window, which is the value shown in debug mode.
	 */
	public int screenWidth, screenHeight, midScreenX, midScreenY, fps, theFPS;
	/**
	 * Time in milliseconds when the current FPS window started. It is zero until the first frame,
	 * so the first drawFrame call closes a window at once.
	 */
	public long lastFrameTimer;
	public float screenRatio;
	
	/**
	 * Background stars shared by the menu, game and score screens. The draw loops move their x and
	 * y to wrap them around the screen, so these positions change during play.
	 */
	public Star[] stars;
	
	/**
	 * Sprites of fixed pixel sizes. Each draw call picks the one that matches its texture's size.
	 */
	public Sprite sprite4, sprite8, sprite16, sprite32, sprite64, sprite128, sprite256, sprite512, sprite1024;
	
	public Render(int sw, int sh) {
		
		// The width and height passed in become both the window mode and the orthographic
		// projection extent used in drawFrame.
		screenWidth = sw;
		screenHeight = sh;
		
		screenRatio = (float)screenWidth / screenHeight;
		
		midScreenX = screenWidth / 2;
		midScreenY = screenHeight / 2;
				
		// This starting count never reaches the screen. On the first frame lastFrameTimer is still
		// 0, so drawFrame copies 68 into theFPS and resets the count to zero.
		fps = 67;
				
		stars = new Star[MAX_STARS];
		
		for (int s = 0; s < MAX_STARS; s++) {
			
			// chooser is uniform over 0 to 95, and the ranges below split it so types 2, 3 and 5
			// each get 2 chances in 96, while types 0, 1 and 4 each get 30 in 96. For example,
			// chooser 40 falls in 36..65 and makes a type 1 star. The ranges cover 0 to 95 with no
			// gap or overlap, so every slot is filled exactly once.
			int chooser = Maths.rnd.nextInt(96);
			if (chooser >= 0 && chooser < 2) {
				stars[s] = new Star(Maths.rnd.nextInt(screenWidth), Maths.rnd.nextInt(screenHeight), 2);				
			}
			if (chooser >= 2 && chooser < 4) {
				stars[s] = new Star(Maths.rnd.nextInt(screenWidth), Maths.rnd.nextInt(screenHeight), 3);				
			}
			if (chooser >= 4 && chooser < 6) {
				stars[s] = new Star(Maths.rnd.nextInt(screenWidth), Maths.rnd.nextInt(screenHeight), 5);				
			}
			if (chooser >= 6 && chooser < 36) {
				stars[s] = new Star(Maths.rnd.nextInt(screenWidth), Maths.rnd.nextInt(screenHeight), 0);				
			}			
			if (chooser >= 36 && chooser < 66) {
				stars[s] = new Star(Maths.rnd.nextInt(screenWidth), Maths.rnd.nextInt(screenHeight), 1);				
			}
			if (chooser >= 66 && chooser < 96) {
				stars[s] = new Star(Maths.rnd.nextInt(screenWidth), Maths.rnd.nextInt(screenHeight), 4);				
			}

		}
		
		// Display.create must succeed before any gl call below, because those calls need a current
		// GL context. If any step fails, the stack trace is printed and the program exits with
		// status 1.
		try {		    
			Display.setDisplayMode(new DisplayMode(screenWidth, screenHeight));	
			Display.setTitle("Renribex");
			Display.setIcon(IconLoader.load("res/img/icon.png"));

			Display.create();		
        } catch (Exception e) {
        	e.printStackTrace();
            System.exit(1);
        }    

		// Depth testing with GL_LEQUAL lets a sprite drawn later at the same depth still pass, so
		// draw order decides what appears on top.
		glEnable(GL_DEPTH_TEST);
		glEnable(GL_BLEND);
		glEnable(GL_ALPHA_TEST);

		glEnable(GL_CULL_FACE);
		glEnable(GL_TEXTURE_2D);
		glDisable(GL_DITHER);
		glDisable(GL_LIGHTING);
		
		glDepthFunc(GL_LEQUAL);
		glDepthMask(true);
		glClearDepth(1.0);
		glClearColor(0,0,.1f,1);
		
		glShadeModel(GL_SMOOTH);
		// Standard alpha blending, plus an alpha test that drops texels with alpha 0.1 or less so
		// they never write depth. Without the test, transparent sprite corners could hide sprites
		// drawn after them.
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		
		glAlphaFunc(GL_GREATER, 0.1f);
		
		// Runs only after Display.create, since texture upload needs the context. The font setup
		// takes Textures.font, so it comes after Textures.init.
		Textures.init();
		BitmapFont.setup(Textures.font);
		
		// One sprite per size from 4 to 1024 pixels. Each is built once here and reused every
		// frame.
		sprite4 = new Sprite(4);
		sprite8 = new Sprite(8);
		sprite16 = new Sprite(16);
		sprite32 = new Sprite(32);
		sprite64 = new Sprite(64);
		sprite128 = new Sprite(128);
		sprite256 = new Sprite(256);		
		sprite512 = new Sprite(512);		
		sprite1024 = new Sprite(1024);		
		
				
	}
	
	/**
	 * Draws one frame. It clears only the depth buffer and leaves the colour buffer as it is, then
	 * draws the current state's screen and updates the FPS counter.
	 */
	public void drawFrame() {

		glClear(GL_DEPTH_BUFFER_BIT);
		
		glMatrixMode(GL_PROJECTION); 					// Select The Projection Matrix 
		glLoadIdentity();							
		// Top is 0 and bottom is screenHeight, so y grows downward and screen pixels map
		// one-to-one to GL units. The near and far range of -1 to 1 leaves sprites at depth 0
		// inside the volume.
		glOrtho(0f, screenWidth, screenHeight, 0f, -1f, 1f);
		
		glMatrixMode(GL_MODELVIEW); 					// Select The Modelview Matrix 
		glViewport(0,0,screenWidth, screenHeight);			
		
		drawEverything();

		// The FPS text shows theFPS from the previous completed second, because the count below is
		// updated after drawing.
		if (Renribex.debugMode) {
			BitmapFont.drawString("FPS: " + theFPS, 0, 0);
		}
		
		fps++;
		
		// Closes a one-second window. For example, if 60 frames were drawn since lastFrameTimer,
		// theFPS becomes 60 and counting restarts from the current time.
		if (System.currentTimeMillis() >= lastFrameTimer + 1000) {
			theFPS = fps;
			fps = 0;
			lastFrameTimer = System.currentTimeMillis();
		}
		
	}
	
	/**
	 * Draws one frame for the current Renribex.progState: 1 is the title menu, 2 is play, 3 is
	 * paused over the frozen game, 4 is the score screen. Any other value draws only the fade
	 * overlay.
	 */
	public void drawEverything() {

		// A full-screen quad, with its 16 by 16 source rectangle stretched over the screen at 30%
		// alpha. It is blended over whatever the colour buffer still holds, because drawFrame does
		// not clear colour.
		glColor4f(1, 1, 1, .3f);
		sprite16.draw(Textures.fade,0,0,screenWidth,screenHeight,0,0,16,16);
				
		switch (Renribex.progState) {
		
			case Renribex.STATE_MENU:
				
				// Background stars are drawn at 25% alpha through the vertex colour, so they stay
				// faint behind the title.
				glColor4f(1, 1, 1, .25f);
				
				for (int s = 0; s < MAX_STARS; s++) {
					// The parallax factor runs from 0.125 for star 0 up to about 0.373 for star
					// 127. For example, star 64 gets (0.5 + 0.5) / 4 = 0.25, so a camera 400 units
					// right shifts it 100 pixels left and draws it at a quarter of Camera.zoom.
					float mp = .5f + (float)s / MAX_STARS;
					mp /= 4;
					float x = midScreenX + stars[s].x - Camera.x * mp;
					float y = midScreenY + stars[s].y - Camera.y * mp;
					
					// Wraps a star that has left the screen by more than 32 pixels to the far
					// side, moving it by screenWidth + 64. On an 800-pixel screen, x = -33 becomes
					// 831, which is still below the 832 limit, so it does not bounce back. The new
					// position is stored now and takes effect next frame.
					if (x < -32) stars[s].x += screenWidth + 64;
					if (x > screenWidth+32) stars[s].x -= screenWidth + 64;
					if (y < -32) stars[s].y += screenHeight + 64;
					if (y > screenHeight+32) stars[s].y -= screenHeight + 64;
					
					// Type 0, and any unknown type, falls to the default star0 texture.
					switch (stars[s].type) {
					
						case 1: sprite256.draw(Textures.star1, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
						case 2: sprite256.draw(Textures.star2, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
						case 3: sprite256.draw(Textures.star3, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
						case 4: sprite256.draw(Textures.star4, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
						case 5: sprite256.draw(Textures.star5, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
						default: sprite256.draw(Textures.star0, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
					
					}
			
				}
				
				glColor4f(1, 1, 1, 1);
				
				sprite512.draw(Textures.title,midScreenX,midScreenY,1,1,0);
				
				// The "<UP>" marker sits 20 pixels below whichever of the three options menuCursor
				// selects: Play at a quarter width, Sound in the middle, Quit at three quarters.
				// Cursor values other than 0 to 2 show no marker.
				if (Renribex.menuCursor == 0) BitmapFont.drawCenteredString("<UP>", midScreenX / 2 + 16, midScreenY + 20, 0, 1, 0);
				if (Renribex.menuCursor == 1) BitmapFont.drawCenteredString("<UP>", midScreenX + 8, midScreenY + 20, 0, 1, 0);
				if (Renribex.menuCursor == 2) BitmapFont.drawCenteredString("<UP>", midScreenX + midScreenX / 2 + 16, midScreenY + 20, 0, 1, 0);
				
				BitmapFont.drawCenteredString("Play", midScreenX / 2, midScreenY, 0, 1, 0);
				// The middle option's label reflects the current sound flag, so it changes as soon
				// as the flag changes.
				if (Renribex.sound) {
					BitmapFont.drawCenteredString("Sound on", midScreenX, midScreenY, 0, 1, 0);				
				} else {
					BitmapFont.drawCenteredString("Sound off", midScreenX, midScreenY, 0, 1, 0);								
				}
				BitmapFont.drawCenteredString("Quit", midScreenX + midScreenX / 2, midScreenY, 0, 1, 0);
				
				BitmapFont.drawCenteredString("Controls", midScreenX, midScreenY + 60, 1, 1, 0);
				
				sprite512.draw(Textures.controls,midScreenX,midScreenY + 120,1,1,0);
				
				BitmapFont.drawCenteredString("By Alex Morrow", midScreenX, midScreenY + 200, 1, 1, 0);
				BitmapFont.drawCenteredString("Originally programmed for Ludum Dare 34", midScreenX, midScreenY + 220, 1, 1, 0);
				BitmapFont.drawCenteredString("48hr game development competition", midScreenX, midScreenY + 240, 1, 1, 0);
				BitmapFont.drawCenteredString("Subsequently tidied up a bit", midScreenX, midScreenY + 260, 1, 1, 0);
				
				// Right-aligned against the screen's right edge, 20 pixels above the bottom.
				BitmapFont.drawRightString("v" + Renribex.VERSION, screenWidth, screenHeight - 20, 1, 1, 0);
				
				break;
						
			case Renribex.STATE_GAME:
		
				// The live game screen. Everything in play is drawn by drawGame.
				drawGame();
				
				break;
				
			case Renribex.STATE_MENUGAME:
				
				// The game scene is drawn under the pause box. drawGame still eases the message
				// and panel offsets, so those keep sliding while paused.
				drawGame();
				
				glColor4f(1, 1, 1, .75f);	
				// Draws the box at 75% alpha, inset 96 pixels from every edge. Its width and
				// height are the screen size minus 192.
				sprite1024.draw(Textures.box, 96, 96, screenWidth - 192, screenHeight - 192, 0,0,1024,1024);
				
				BitmapFont.drawCenteredString("Paused", midScreenX, midScreenY / 2, 1, 1, 0);
				
				if (Renribex.menuCursor == 0) BitmapFont.drawCenteredString("<UP>", midScreenX / 2 + 16, midScreenY + 20, 0, 1, 0);
				if (Renribex.menuCursor == 1) BitmapFont.drawCenteredString("<UP>", midScreenX + 8, midScreenY + 20, 0, 1, 0);
				if (Renribex.menuCursor == 2) BitmapFont.drawCenteredString("<UP>", midScreenX + midScreenX / 2 + 16, midScreenY + 20, 0, 1, 0);
				
				BitmapFont.drawCenteredString("Keep playing", midScreenX / 2, midScreenY, 0, 1, 0);
				if (Renribex.sound) {
					BitmapFont.drawCenteredString("Sound on", midScreenX, midScreenY, 0, 1, 0);				
				} else {
					BitmapFont.drawCenteredString("Sound off", midScreenX, midScreenY, 0, 1, 0);								
				}
				BitmapFont.drawCenteredString("Quit", midScreenX + midScreenX / 2, midScreenY, 0, 1, 0);
				
				BitmapFont.drawRightString("v" + Renribex.VERSION, screenWidth, screenHeight - 20, 1, 1, 0);
				
				break;
						
			case Renribex.STATE_END:
				
				// Same star pass as the menu, so the starfield keeps wrapping on the score screen.
				glColor4f(1, 1, 1, .25f);
				
				for (int s = 0; s < MAX_STARS; s++) {
					float mp = .5f + (float)s / MAX_STARS;
					mp /= 4;
					float x = midScreenX + stars[s].x - Camera.x * mp;
					float y = midScreenY + stars[s].y - Camera.y * mp;
					
					if (x < -32) stars[s].x += screenWidth + 64;
					if (x > screenWidth+32) stars[s].x -= screenWidth + 64;
					if (y < -32) stars[s].y += screenHeight + 64;
					if (y > screenHeight+32) stars[s].y -= screenHeight + 64;
					
					switch (stars[s].type) {
					
						case 1: sprite256.draw(Textures.star1, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
						case 2: sprite256.draw(Textures.star2, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
						case 3: sprite256.draw(Textures.star3, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
						case 4: sprite256.draw(Textures.star4, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
						case 5: sprite256.draw(Textures.star5, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
						default: sprite256.draw(Textures.star0, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
					
					}
			
				}
				
				glColor4f(1, 1, 1, .75f);	
				sprite1024.draw(Textures.box, 96, 96, screenWidth - 192, screenHeight - 192, 0,0,1024,1024);
				
				glColor4f(1, 1, 1, 1);
				
				sprite512.draw(Textures.title,midScreenX,midScreenY+80,1,1,0);
				
				BitmapFont.drawCenteredString("Your score", midScreenX, midScreenY - 20, 1, 1, 0);
				// The score is drawn directly below its label, 20 pixels lower.
				BitmapFont.drawCenteredString(Integer.toString(Renribex.score), midScreenX, midScreenY, 1, 1, 0);
				
				glColor4f(1, 1, 0, 1);
				// A decorative planet at one third of the camera zoom, tinted yellow, with the
				// untinted shade drawn over it at the same spot and scale.
				sprite512.draw(Textures.planet,midScreenX,midScreenY+100,Camera.zoom*.33333334f,Camera.zoom*.33333334f,0);
				glColor4f(1, 1, 1, 1);
				sprite512.draw(Textures.shade,midScreenX,midScreenY+100,Camera.zoom*.33333334f,Camera.zoom*.33333334f,0);
				
				// Each tree sits 50 units from the planet centre at a fixed angle in degrees,
				// converted by Maths.radVald for Math.cos and Math.sin, and is rotated by that
				// same angle. For example, angle 0 puts a tree 50 pixels right of the centre.
				sprite32.draw(Textures.tree,midScreenX+(float)(Math.cos(56.25 * Maths.radVald) * 50), midScreenY+100+(float)(Math.sin(56.25 * Maths.radVald) * 50), Camera.zoom, Camera.zoom, 56.25f);
				sprite32.draw(Textures.tree,midScreenX+(float)(Math.cos(0 * Maths.radVald) * 50), midScreenY+100+(float)(Math.sin(0 * Maths.radVald) * 50), Camera.zoom, Camera.zoom, 0);
				sprite32.draw(Textures.tree,midScreenX+(float)(Math.cos(225 * Maths.radVald) * 50), midScreenY+100+(float)(Math.sin(225 * Maths.radVald) * 50), Camera.zoom, Camera.zoom, 225);
				sprite32.draw(Textures.tree,midScreenX+(float)(Math.cos(202.5 * Maths.radVald) * 50), midScreenY+100+(float)(Math.sin(202.5 * Maths.radVald) * 50), Camera.zoom, Camera.zoom, 202.5f);
				
				glColor4f(1, 0, 1, 1);
				// The alien's radius is 50 + 5·cos(orbAngle·20°), so as orbAngle advances it bobs
				// between 45 and 55 units. It is rotated 90 degrees past its position angle. The
				// eyes on the next line repeat the same position in white, over the pink body.
				sprite32.draw(Textures.alien,midScreenX+(float)(Math.cos(281.25 * Maths.radVald) * (50 + Math.cos(Renribex.orbAngle*20f * Maths.radVald) * 5)), midScreenY+100+(float)(Math.sin(281.25 * Maths.radVald) * (50 + Math.cos(Renribex.orbAngle*20f * Maths.radVald) * 5)), Camera.zoom, Camera.zoom, 281.25f + 90);
				glColor4f(1, 1, 1, 1);
				sprite32.draw(Textures.eyes,midScreenX+(float)(Math.cos(281.25 * Maths.radVald) * (50 + Math.cos(Renribex.orbAngle*20f * Maths.radVald) * 5)), midScreenY+100+(float)(Math.sin(281.25 * Maths.radVald) * (50 + Math.cos(Renribex.orbAngle*20f * Maths.radVald) * 5)), Camera.zoom, Camera.zoom, 281.25f + 90);
				
				break;
				
		}		
		
	}
	
	/**
	 * Draws the play scene in layers, from back to front: stars, world props, planets with their
	 * buildings and rewards, particles, debris, then the screen-fixed panels and text. Each world
	 * object is placed on screen at mid-screen + world position - camera.
	 */
	public void drawGame() {

		glColor4f(1, 1, 1, .25f);
		
		for (int s = 0; s < MAX_STARS; s++) {
			float mp = .5f + (float)s / MAX_STARS;
			mp /= 4;
			float x = midScreenX + stars[s].x - Camera.x * mp;
			float y = midScreenY + stars[s].y - Camera.y * mp;
			
			if (x < -32) stars[s].x += screenWidth + 64;
			if (x > screenWidth+32) stars[s].x -= screenWidth + 64;
			if (y < -32) stars[s].y += screenHeight + 64;
			if (y > screenHeight+32) stars[s].y -= screenHeight + 64;
			
			switch (stars[s].type) {
			
				case 1: sprite256.draw(Textures.star1, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
				case 2: sprite256.draw(Textures.star2, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
				case 3: sprite256.draw(Textures.star3, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
				case 4: sprite256.draw(Textures.star4, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
				case 5: sprite256.draw(Textures.star5, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
				default: sprite256.draw(Textures.star0, x, y, Camera.zoom * mp, Camera.zoom * mp, 0); break;
			
			}
	
		}
		
		// World-space props at fixed coordinates. For example, the belt's world position (-100,
		// 400) appears at (midScreenX - 100 - Camera.x, midScreenY + 400 - Camera.y).
		sprite1024.draw(Textures.belt,midScreenX-100-Camera.x,midScreenY+400-Camera.y,Camera.zoom,Camera.zoom,0);
		
		// The first wormhole appears once orbitting passes 9. The second wormhole and the boss
		// ship appear only at planet 15.
		if (Renribex.orbitting > 9) {
			sprite256.draw(Textures.wormhole,midScreenX+630-Camera.x,midScreenY+1130-Camera.y,Camera.zoom,Camera.zoom,Renribex.wormAngle);
		}
		
		if (Renribex.orbitting == 15) {
			sprite256.draw(Textures.wormhole,midScreenX-1250-Camera.x,midScreenY-1200-Camera.y,Camera.zoom,Camera.zoom,Renribex.wormAngle);
		}
		
		// orbitting is -1 when no planet is orbited, and this guard keeps the index off -1. The
		// atmosphere is drawn at 1.5 times the planet's scale and still at the 25% alpha set for
		// the stars.
		if (Renribex.orbitting > -1) {
			sprite512.draw(Textures.atmos,midScreenX+Renribex.planets[Renribex.orbitting].x-Camera.x,midScreenY+Renribex.planets[Renribex.orbitting].y-Camera.y,Camera.zoom*Renribex.planets[Renribex.orbitting].scale*1.5f,Camera.zoom*Renribex.planets[Renribex.orbitting].scale*1.5f,0);
		}
		
		glColor4f(1, 1, 1, 1);		
		
		if (Renribex.orbitting == 15) {
			sprite512.draw(Textures.boss,midScreenX-820-Camera.x,midScreenY-1220-Camera.y,Camera.zoom,Camera.zoom,0);			
		}
		
		sprite128.draw(Textures.flag,midScreenX-Camera.x,midScreenY-64-Camera.y,Camera.zoom,Camera.zoom,0);
		
		// Planets are drawn in index order up to Planet.lastPlanet, so a later planet covers an
		// earlier one where they overlap.
		for (int p = 0; p < Planet.lastPlanet; p++) {
						
			// The planet body is tinted with its own colour and turns with actualAngle. The shade
			// on the next line is drawn unrotated, so the shading stays put while the surface
			// spins.
			glColor4f(Renribex.planets[p].r,Renribex.planets[p].g,Renribex.planets[p].b,1);
			
			sprite512.draw(Textures.planet,midScreenX+Renribex.planets[p].x-Camera.x,midScreenY+Renribex.planets[p].y-Camera.y,Camera.zoom*Renribex.planets[p].scale,Camera.zoom*Renribex.planets[p].scale,Renribex.planets[p].actualAngle);
			sprite512.draw(Textures.shade,midScreenX+Renribex.planets[p].x-Camera.x,midScreenY+Renribex.planets[p].y-Camera.y,Camera.zoom*Renribex.planets[p].scale,Camera.zoom*Renribex.planets[p].scale,0);
			
			glColor4f(1, 1, 1, 1);		
						
			// The back half of a ring is drawn here, before the buildings, and the front half
			// after them. Buildings therefore appear sandwiched between the two halves. RINGSIDE
			// tilts both halves by 100 degrees.
			if (Renribex.planets[p].detail == Renribex.RING) {
				sprite1024.draw(Textures.backRing,midScreenX+Renribex.planets[p].x-Camera.x,midScreenY+Renribex.planets[p].y-Camera.y,Camera.zoom*Renribex.planets[p].scale,Camera.zoom*Renribex.planets[p].scale,0);
			}
			
			if (Renribex.planets[p].detail == Renribex.CRACK) {
				sprite512.draw(Textures.crack,midScreenX+Renribex.planets[p].x-Camera.x,midScreenY+Renribex.planets[p].y-Camera.y,Camera.zoom*Renribex.planets[p].scale,Camera.zoom*Renribex.planets[p].scale,Renribex.planets[p].actualAngle);
			}
			
			if (Renribex.planets[p].detail == Renribex.RINGSIDE) {
				sprite1024.draw(Textures.backRing,midScreenX+Renribex.planets[p].x-Camera.x,midScreenY+Renribex.planets[p].y-Camera.y,Camera.zoom*Renribex.planets[p].scale,Camera.zoom*Renribex.planets[p].scale,100);
			}
						
						
			// There are 32 building slots around each planet, 11.25 degrees apart, which makes 360
			// in total. Slot a holds stacks[a] blocks, with block d at radius 45 + 12·d. For
			// example, with actualAngle 0, slot 8 points at 90 degrees, and its block d = 2 sits
			// 69 pixels below the centre, since y grows downward.
			for (int a = 0; a < 32; a++) {
				for (int d = 0; d < Renribex.planets[p].stacks[a]; d++) {
					// Blocks below buildingHeight[a] are building floors. Blocks above it are
					// loose debris stacked on top.
					if (d < Renribex.planets[p].buildingHeight[a]) {
						// A stack exactly one block high uses the low-building sprite, which
						// becomes the bunker sprite once BUNKERS is collected. Taller stacks use
						// the reinforced sprite once REINFORCED is collected.
						if (Renribex.planets[p].stacks[a] == 1) {
							if (Renribex.collectedRewards[Renribex.BUNKERS]) {
								sprite32.draw(Textures.building4,midScreenX + Renribex.planets[p].x + (float)(Math.cos((Renribex.planets[p].actualAngle + a * 11.25f) * Maths.radVald) * (45 + d * 12)) - Camera.x,midScreenY + Renribex.planets[p].y + (float)(Math.sin((Renribex.planets[p].actualAngle + a * 11.25f) * Maths.radVald) * (45 + d * 12)) - Camera.y,Camera.zoom,Camera.zoom,Renribex.planets[p].actualAngle + a * 11.25f);								
							} else {
								sprite32.draw(Textures.building2,midScreenX + Renribex.planets[p].x + (float)(Math.cos((Renribex.planets[p].actualAngle + a * 11.25f) * Maths.radVald) * (45 + d * 12)) - Camera.x,midScreenY + Renribex.planets[p].y + (float)(Math.sin((Renribex.planets[p].actualAngle + a * 11.25f) * Maths.radVald) * (45 + d * 12)) - Camera.y,Camera.zoom,Camera.zoom,Renribex.planets[p].actualAngle + a * 11.25f);												
							}
						} else {
							if (Renribex.collectedRewards[Renribex.REINFORCED]) {
								sprite32.draw(Textures.building3,midScreenX + Renribex.planets[p].x + (float)(Math.cos((Renribex.planets[p].actualAngle + a * 11.25f) * Maths.radVald) * (45 + d * 12)) - Camera.x,midScreenY + Renribex.planets[p].y + (float)(Math.sin((Renribex.planets[p].actualAngle + a * 11.25f) * Maths.radVald) * (45 + d * 12)) - Camera.y,Camera.zoom,Camera.zoom,Renribex.planets[p].actualAngle + a * 11.25f);								
							} else {
								sprite32.draw(Textures.building,midScreenX + Renribex.planets[p].x + (float)(Math.cos((Renribex.planets[p].actualAngle + a * 11.25f) * Maths.radVald) * (45 + d * 12)) - Camera.x,midScreenY + Renribex.planets[p].y + (float)(Math.sin((Renribex.planets[p].actualAngle + a * 11.25f) * Maths.radVald) * (45 + d * 12)) - Camera.y,Camera.zoom,Camera.zoom,Renribex.planets[p].actualAngle + a * 11.25f);								
							}
						}
					} else {
						// Every fourth debris block, where d % 4 == 2, uses the second debris
						// texture to vary the pile.
						if (d % 4 == 2) {
							sprite32.draw(Textures.debris2,midScreenX + Renribex.planets[p].x + (float)(Math.cos((Renribex.planets[p].actualAngle + a * 11.25f) * Maths.radVald) * (45 + d * 12)) - Camera.x,midScreenY + Renribex.planets[p].y + (float)(Math.sin((Renribex.planets[p].actualAngle + a * 11.25f) * Maths.radVald) * (45 + d * 12)) - Camera.y,Camera.zoom,Camera.zoom,Renribex.planets[p].actualAngle + a * 11.25f);												
						} else {
							sprite32.draw(Textures.debris,midScreenX + Renribex.planets[p].x + (float)(Math.cos((Renribex.planets[p].actualAngle + a * 11.25f) * Maths.radVald) * (45 + d * 12)) - Camera.x,midScreenY + Renribex.planets[p].y + (float)(Math.sin((Renribex.planets[p].actualAngle + a * 11.25f) * Maths.radVald) * (45 + d * 12)) - Camera.y,Camera.zoom,Camera.zoom,Renribex.planets[p].actualAngle + a * 11.25f);																	
						}
					}
				}
			}
			
			// A reward of -1 means the planet has none. A reward stops being drawn once its
			// collectedRewards entry is true.
			if (Renribex.planets[p].reward > -1) {
				if (!Renribex.collectedRewards[Renribex.planets[p].reward]) {					
					// The seven alien rewards only set a tint here and are drawn below. The four
					// tool rewards draw their own icon, turning with rewardAngle; the building
					// icons are offset by -90 degrees.
					switch (Renribex.planets[p].reward) {
						
						case Renribex.RED: glColor4f(1, 0, 0, 1); break;
						case Renribex.ORANGE: glColor4f(1, 0.5f, 0, 1); break;
						case Renribex.YELLOW: glColor4f(1, 1, 0, 1); break;
						case Renribex.GREEN: glColor4f(0, 1, 0, 1); break;
						case Renribex.BLUE: glColor4f(0, 0, 1, 1); break;
						case Renribex.PINK: glColor4f(1, 0, 1, 1); break;
						case Renribex.PURPLE: glColor4f(1, 0, .5f, 1); break;
					
						case Renribex.GRABBER: sprite256.draw(Textures.grabber,midScreenX+Renribex.planets[p].x-Camera.x,midScreenY+Renribex.planets[p].y-Camera.y,Camera.zoom*Renribex.planets[p].scale,Camera.zoom*Renribex.planets[p].scale,Renribex.rewardAngle); break;
						case Renribex.REINFORCED: sprite256.draw(Textures.building3,midScreenX+Renribex.planets[p].x-Camera.x,midScreenY+Renribex.planets[p].y-Camera.y,Camera.zoom*Renribex.planets[p].scale,Camera.zoom*Renribex.planets[p].scale,Renribex.rewardAngle-90); break;
						case Renribex.BUNKERS: sprite256.draw(Textures.building4,midScreenX+Renribex.planets[p].x-Camera.x,midScreenY+Renribex.planets[p].y-Camera.y,Camera.zoom*Renribex.planets[p].scale,Camera.zoom*Renribex.planets[p].scale,Renribex.rewardAngle-90); break;
						case Renribex.SPICE: sprite256.draw(Textures.spice,midScreenX+Renribex.planets[p].x-Camera.x,midScreenY+Renribex.planets[p].y-Camera.y,Camera.zoom*Renribex.planets[p].scale,Camera.zoom*Renribex.planets[p].scale,Renribex.rewardAngle); break;

					}
								
					// The alien body takes the tint chosen above, and the eyes are then drawn in
					// white over it at the same position and scale.
					if (Renribex.planets[p].reward >= Renribex.RED && Renribex.planets[p].reward <= Renribex.PURPLE) {
						sprite256.draw(Textures.alien,midScreenX+Renribex.planets[p].x-Camera.x,midScreenY+Renribex.planets[p].y-Camera.y,Camera.zoom*Renribex.planets[p].scale,Camera.zoom*Renribex.planets[p].scale,Renribex.rewardAngle);
						glColor4f(1, 1, 1, 1);		
						sprite256.draw(Textures.eyes,midScreenX+Renribex.planets[p].x-Camera.x,midScreenY+Renribex.planets[p].y-Camera.y,Camera.zoom*Renribex.planets[p].scale,Camera.zoom*Renribex.planets[p].scale,Renribex.rewardAngle);
					}
				}
			}	
						
			glColor4f(1, 1, 1, 1);		
			
			if (Renribex.planets[p].detail == Renribex.RING) {
				sprite1024.draw(Textures.frontRing,midScreenX+Renribex.planets[p].x-Camera.x,midScreenY+Renribex.planets[p].y-Camera.y,Camera.zoom*Renribex.planets[p].scale,Camera.zoom*Renribex.planets[p].scale,0);
			}
						
			if (Renribex.planets[p].detail == Renribex.RINGSIDE) {
				sprite1024.draw(Textures.frontRing,midScreenX+Renribex.planets[p].x-Camera.x,midScreenY+Renribex.planets[p].y-Camera.y,Camera.zoom*Renribex.planets[p].scale,Camera.zoom*Renribex.planets[p].scale,100);
			}
									
		} 	
		
		glColor4f(1, 1, 1, 1);		
		
		// Only particles with alpha above 0 are drawn, each faded by its own alpha. Rubble,
		// flicker fire and the default explosion get a random multiple of 11.25 degrees every
		// frame, so they jitter as they fade.
		for (int p = 0; p < Renribex.MAX_PARTICLE; p++) {			
			if (Renribex.pars[p].alpha > 0) {
				glColor4f(1, 1, 1, Renribex.pars[p].alpha);		
				switch (Renribex.pars[p].type) {
				
					case Particle.RUBBLE: sprite64.draw(Textures.rubble, midScreenX + Renribex.pars[p].x - Camera.x, midScreenY + Renribex.pars[p].y - Camera.y, Camera.zoom, Camera.zoom, Maths.rnd.nextInt(32) * 11.25f); break;
					case Particle.FIRE: sprite32.draw(Textures.fire, midScreenX + Renribex.pars[p].x - Camera.x, midScreenY + Renribex.pars[p].y - Camera.y, Camera.zoom, Camera.zoom, 0); break;
					case Particle.FLICKERFIRE: sprite64.draw(Textures.fire, midScreenX + Renribex.pars[p].x - Camera.x, midScreenY + Renribex.pars[p].y - Camera.y, Camera.zoom, Camera.zoom, Maths.rnd.nextInt(32) * 11.25f); break;
					// Score particles draw their amount as text, in green and in red. The
					// position is cast to int because the font draws on whole pixels.
					case Particle.SCOREUP: BitmapFont.drawCenteredString(Integer.toString(Renribex.pars[p].amount), (int)(midScreenX + Renribex.pars[p].x - Camera.x), (int)(midScreenY + Renribex.pars[p].y - Camera.y), 0, 1, 0); break;
					case Particle.SCOREDOWN: BitmapFont.drawCenteredString(Integer.toString(Renribex.pars[p].amount), (int)(midScreenX + Renribex.pars[p].x - Camera.x), (int)(midScreenY + Renribex.pars[p].y - Camera.y), 1, 0, 0); break;
					
					case Particle.SPARK: sprite32.draw(Textures.spark, midScreenX + Renribex.pars[p].x - Camera.x, midScreenY + Renribex.pars[p].y - Camera.y, Camera.zoom, Camera.zoom, 0); break;

					default: sprite64.draw(Textures.explode, midScreenX + Renribex.pars[p].x - Camera.x, midScreenY + Renribex.pars[p].y - Camera.y, Camera.zoom, Camera.zoom, Maths.rnd.nextInt(32) * 11.25f); break;
				
				}			
			}
		}
			
		glColor4f(1, 1, 1, 1);		
		
		// Empty debris slots are null and skipped. Each piece is placed relative to the planet it
		// orbits, at its distance along angle·11.25 degrees. For example, angle 8 at distance 100
		// puts it 100 pixels below that planet.
		for (int d = 0; d < Debris.MAX_DEBRIS; d++) {
			if (Renribex.debris[d] != null) {
				switch (Renribex.debris[d].type) {
					case Debris.MAGMA: sprite32.draw(Textures.magma,midScreenX+Renribex.planets[Renribex.debris[d].orbitting].x + (float)(Math.cos(Renribex.debris[d].angle * 11.25f * Maths.radVald) * Renribex.debris[d].distance) - Camera.x,midScreenY+Renribex.planets[Renribex.debris[d].orbitting].y + (float)(Math.sin(Renribex.debris[d].angle * 11.25f * Maths.radVald) * Renribex.debris[d].distance) - Camera.y,Camera.zoom,Camera.zoom,Renribex.debris[d].angle * 11.25f); break;
					case Debris.LASER: sprite32.draw(Textures.laser,midScreenX+Renribex.planets[Renribex.debris[d].orbitting].x + (float)(Math.cos(Renribex.debris[d].angle * 11.25f * Maths.radVald) * Renribex.debris[d].distance) - Camera.x,midScreenY+Renribex.planets[Renribex.debris[d].orbitting].y + (float)(Math.sin(Renribex.debris[d].angle * 11.25f * Maths.radVald) * Renribex.debris[d].distance) - Camera.y,Camera.zoom,Camera.zoom,Renribex.debris[d].angle * 11.25f); break;
					default: sprite32.draw(Textures.debris,midScreenX+Renribex.planets[Renribex.debris[d].orbitting].x + (float)(Math.cos(Renribex.debris[d].angle * 11.25f * Maths.radVald) * Renribex.debris[d].distance) - Camera.x,midScreenY+Renribex.planets[Renribex.debris[d].orbitting].y + (float)(Math.sin(Renribex.debris[d].angle * 11.25f * Maths.radVald) * Renribex.debris[d].distance) - Camera.y,Camera.zoom,Camera.zoom,Renribex.debris[d].angle * 11.25f); break;
				}				
			}
		}
		
		// The message panel closes a twenty-fifth of the gap to its target each frame. From -512
		// toward 0, the first step is about 20 pixels, and the steps shrink as it nears the
		// target.
		Renribex.messageX += (Renribex.messageSeekX - Renribex.messageX) / 25;
		Renribex.messageY += (Renribex.messageSeekY - Renribex.messageY) / 25;
				
		glColor4f(1, 1, 1, .25f);
		// The message background sits below the bottom screen edge plus the slide offset, so it
		// moves together with the text.
		sprite512.draw(Textures.boxes,256 + Renribex.messageX,screenHeight + 128 + Renribex.messageY,1,1,0);
		
		// Planets with a tip set the target to 0 so the panel slides in. Any planet not listed,
		// including -1, takes the default case, which snaps both the target and the current
		// position to -512 so the next tip slides in from the left.
		switch (Renribex.orbitting) {
			case 0: Renribex.messageSeekX = 0; Renribex.messageSeekY = 0; BitmapFont.drawString("Collect all the endangered aliens", (int)(32 + Renribex.messageX), (int)(screenHeight-100 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("by making bridges out of falling", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("space debris", (int)(32 + Renribex.messageX), (int)(screenHeight-60 + Renribex.messageY), 0, 1, 0); break; 
			case 1: Renribex.messageSeekX = 0; Renribex.messageSeekY = 0; BitmapFont.drawString("You'll gain points for each", (int)(32 + Renribex.messageX), (int)(screenHeight-100 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("rescued alien species", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); break; 
			case 2: Renribex.messageSeekX = 0; Renribex.messageSeekY = 0; BitmapFont.drawString("You will lose points for", (int)(32 + Renribex.messageX), (int)(screenHeight-100 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("damaging buildings", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); break;
			case 3: Renribex.messageSeekX = 0; Renribex.messageSeekY = 0; BitmapFont.drawString("This grabber will allow debris", (int)(32 + Renribex.messageX), (int)(screenHeight-100 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("to be collected further away from", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("the top of the building", (int)(32 + Renribex.messageX), (int)(screenHeight-60 + Renribex.messageY), 0, 1, 0); break;
			case 4: Renribex.messageSeekX = 0; Renribex.messageSeekY = 0; BitmapFont.drawString("Watch out for magma balls", (int)(32 + Renribex.messageX), (int)(screenHeight-100 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("They will destroy buildings", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("and damage adjacent ones", (int)(32 + Renribex.messageX), (int)(screenHeight-60 + Renribex.messageY), 0, 1, 0); break;
			
			case 6: Renribex.messageSeekX = 0; Renribex.messageSeekY = 0; BitmapFont.drawString("These reinforced buildings will", (int)(32 + Renribex.messageX), (int)(screenHeight-100 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("hold up next to an explosion", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); break;
			case 7: Renribex.messageSeekX = 0; Renribex.messageSeekY = 0; BitmapFont.drawString("Buildings will fall apart", (int)(32 + Renribex.messageX), (int)(screenHeight-100 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("after height 22", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); break;
			case 9: Renribex.messageSeekX = 0; Renribex.messageSeekY = 0; BitmapFont.drawString("Exploring adjacent planets", (int)(32 + Renribex.messageX), (int)(screenHeight-100 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("may lead to interesting discoveries", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); break;
			case 10: Renribex.messageSeekX = 0; Renribex.messageSeekY = 0; BitmapFont.drawString("This planet is in an asteroid", (int)(32 + Renribex.messageX), (int)(screenHeight-100 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("belt so magma balls will be", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("common here", (int)(32 + Renribex.messageX), (int)(screenHeight-60 + Renribex.messageY), 0, 1, 0); break;
			case 11: Renribex.messageSeekX = 0; Renribex.messageSeekY = 0; BitmapFont.drawString("These bunkers will replace low", (int)(32 + Renribex.messageX), (int)(screenHeight-100 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("lying buildings and protect them", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("against any damage from magma balls", (int)(32 + Renribex.messageX), (int)(screenHeight-60 + Renribex.messageY), 0, 1, 0); break;
			case 13: Renribex.messageSeekX = 0; Renribex.messageSeekY = 0; BitmapFont.drawString("Buildings over height 5 will now", (int)(32 + Renribex.messageX), (int)(screenHeight-100 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("trade spice and give you points", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); break;
			case 14: Renribex.messageSeekX = 0; Renribex.messageSeekY = 0; 
				
				// The escape text appears only once all seven alien colours are collected.
				// Otherwise a single reminder line is shown.
				if (Renribex.collectedRewards[Renribex.RED] && Renribex.collectedRewards[Renribex.ORANGE] && Renribex.collectedRewards[Renribex.YELLOW] && Renribex.collectedRewards[Renribex.GREEN] && Renribex.collectedRewards[Renribex.BLUE] && Renribex.collectedRewards[Renribex.PINK] && Renribex.collectedRewards[Renribex.PURPLE]) {
					BitmapFont.drawString("Head into the wormhole to", (int)(32 + Renribex.messageX), (int)(screenHeight-100 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("escape this crazy star system", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); 
				} else {
					BitmapFont.drawString("Looks like you missed someone", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); 
				}				
				break;
				
			case 15: Renribex.messageSeekX = 0; Renribex.messageSeekY = 0; BitmapFont.drawString("Escape the evil boss ship", (int)(32 + Renribex.messageX), (int)(screenHeight-100 + Renribex.messageY), 0, 1, 0); BitmapFont.drawString("through the next wormhole", (int)(32 + Renribex.messageX), (int)(screenHeight-80 + Renribex.messageY), 0, 1, 0); break;
			
			default:
				Renribex.messageSeekX = -512; Renribex.messageX = -512; 
				Renribex.messageSeekY = 0; Renribex.messageY = 0; 
				break;
		}
		
		glColor4f(1, 1, 1, .25f);
		sprite512.draw(Textures.boxes,midScreenX + 188,-207,1,1,0);

		// Once any alien is collected, alienBox shrinks by 1/25 each frame toward 0, sliding the
		// bottom-right panel up into place. The icons drawn below use the same offset, so they
		// move with it.
		if (Renribex.collectedRewards[Renribex.RED] || Renribex.collectedRewards[Renribex.ORANGE] || Renribex.collectedRewards[Renribex.YELLOW] || Renribex.collectedRewards[Renribex.GREEN] || Renribex.collectedRewards[Renribex.BLUE] || Renribex.collectedRewards[Renribex.PINK] || Renribex.collectedRewards[Renribex.PURPLE]) {
			Renribex.alienBox -= Renribex.alienBox / 25f;
			sprite512.draw(Textures.boxes2,screenWidth-96,screenHeight+256-59 + Renribex.alienBox,1,1,0);
		}
		
		// The reward panel works the same way, but it is drawn at -197 - rewardBox, so it slides
		// down from above as rewardBox decays.
		if (Renribex.collectedRewards[Renribex.GRABBER] || Renribex.collectedRewards[Renribex.REINFORCED] || Renribex.collectedRewards[Renribex.BUNKERS] || Renribex.collectedRewards[Renribex.SPICE]) {
			Renribex.rewardBox -= Renribex.rewardBox / 25f;
			sprite512.draw(Textures.boxes2,160,-197 - Renribex.rewardBox,1,1,0);
		}
		
		BitmapFont.drawCenteredString("Score " + Renribex.score, midScreenX, 16, 1, 1, 0);
		
		// Collected tool icons sit in fixed columns 64 pixels apart along the top, and they move
		// with the panel's slide offset.
		if (Renribex.collectedRewards[Renribex.GRABBER]) sprite128.draw(Textures.grabber, 32, 24 - Renribex.rewardBox, Camera.zoom, Camera.zoom, Renribex.rewardAngle); 
		if (Renribex.collectedRewards[Renribex.REINFORCED]) sprite128.draw(Textures.building3, 96, 24 - Renribex.rewardBox, Camera.zoom, Camera.zoom, Renribex.rewardAngle - 90);
		if (Renribex.collectedRewards[Renribex.BUNKERS]) sprite128.draw(Textures.building4, 160, 24 - Renribex.rewardBox, Camera.zoom, Camera.zoom, Renribex.rewardAngle - 90);
		if (Renribex.collectedRewards[Renribex.SPICE]) sprite128.draw(Textures.spice, 224, 24 - Renribex.rewardBox, Camera.zoom, Camera.zoom, Renribex.rewardAngle);
		
		// The loop index doubles as the reward id. It is matched against the colour constants and
		// used to index collectedRewards, which relies on RED to PURPLE being 0 to 6.
		for (int r = 0; r <= 6; r++) {
						
			switch (r) {
			
				case Renribex.RED: glColor4f(1, 0, 0, 1); break;
				case Renribex.ORANGE: glColor4f(1, 0.5f, 0, 1); break;
				case Renribex.YELLOW: glColor4f(1, 1, 0, 1); break;
				case Renribex.GREEN: glColor4f(0, 1, 0, 1); break;
				case Renribex.BLUE: glColor4f(0, 0, 1, 1); break;
				case Renribex.PINK: glColor4f(1, 0, 1, 1); break;
				case Renribex.PURPLE: glColor4f(1, 0, .5f, 1); break;
				
			}
			
			if (Renribex.collectedRewards[r]) {
				
				// Aliens fill in leftward, 38 pixels apart, with odd ids 16 pixels lower. For
				// example, r = 3 draws at screenWidth - 154, 16 pixels below r = 2.
				sprite128.draw(Textures.alien, screenWidth - 40 - 38 * r, screenHeight - 48 + (r % 2) * 16 + Renribex.alienBox, Camera.zoom, Camera.zoom, Renribex.rewardAngle);
				glColor4f(1, 1, 1, 1);
				sprite128.draw(Textures.eyes, screenWidth - 40 - 38 * r, screenHeight - 48 + (r % 2) * 16 + Renribex.alienBox, Camera.zoom, Camera.zoom, Renribex.rewardAngle);				
				
			}
			
		}

		
	}
	
}
