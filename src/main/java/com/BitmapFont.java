/*
 * Draws single-line text from a sprite-sheet font with OpenGL client arrays. setup stores the
 * sheet and fills shared static arrays with Letter cells, so it must run once before any drawing.
 * Each drawString maps every character to a cell and draws it at a fixed advance, then restores
 * white and disables client state. The centred and right-aligned variants only shift x or y and
 * delegate. Overloads taking a Texture bind that sheet instead of the stored one.
 */
package com;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.Texture;

public class BitmapFont {
	/**
	 * Horizontal advance in pixels per character; the alignment helpers also use it as the width
	 * of one character.
	 */
	public static final int SPACING=8;
	/**
	 * Centred text is lifted by this much so that y marks roughly its vertical middle.
	 */
	public static final int HALF_SPACING=4;
	/**
	 * Glyph cells indexed by character offset from 'A', 'a' and '0'; punc is indexed by the fixed
	 * codes chosen in drawString.
	 */
	private static Letter[] upperCase;                                  
	private static Letter[] lowerCase;                                  
	private static Letter[] numbers;                                    
	private static Letter[] punc;                                      
	private static Texture texture;

	//Setup the data buffers for drawing
	public static void setup(Texture t)
	{
		texture=t;

		upperCase =new Letter[26];
		lowerCase =new Letter[26];
		numbers=new Letter[10];
		punc=new Letter[26];
		// Columns 0 to 24 of row 0 give A to Y; the Z cell comes from row 2, column 23, and z from
		// column 24 beside it.
		for (int i=0;i<25;i++)
			upperCase[i]=new Letter(i,0);
		upperCase[25]=new Letter(23,2);
		for (int i=0;i<25;i++)
			lowerCase[i]=new Letter(i,1);
		lowerCase[25]=new Letter(24,2);
		for (int i=0;i<10;i++)
			numbers[i]=new Letter(i,2);
		for (int i=0;i<26;i++)
			punc[i]=new Letter(i,3);		

	}

	
	public static void drawString(String string, int x, int y, float r, float g, float b)
	{
		// Resets the modelview matrix, so text ignores any camera transform and Letter.draw's
		// translations start from the origin.
		GL11.glLoadIdentity();
		texture.bind();

		// Letter.draw sets vertex and texcoord pointers, which only take effect with these client
		// states enabled.
		GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		GL11.glFrontFace(GL11.GL_CCW);
		
		// Alpha is fixed at 1; only r, g and b tint the glyphs.
		GL11.glColor4f(r,g,b,1.0f);
		
	
		// The arrow tokens match only as the whole string and draw one glyph shifted 4 pixels
		// left; inside longer text they are drawn character by character.
		if (string.length()>0)
		{
			//Check for arrows - first should be uppercase
			if (string.equals("<UP>"))
				punc[14].draw(x-4,y);
			else if (string.equals("<DOWN>"))
				punc[15].draw(x-4,y);
			else if (string.equals("<LEFT>"))
				punc[16].draw(x-4,y);
			else if (string.equals("<RIGHT>"))
				punc[17].draw(x-4,y);
			else
			{
				// Glyph c goes at x+c*SPACING, so "Hi" at x=100 puts H at 100 and i at 108; there
				// is no kerning and no line breaking.
				for (int c=0;c<string.length();c++)
				{
					// Codes are tested against ASCII ranges; space and fifteen punctuation marks
					// have their own cells, and any other character falls back to punc[11], the
					// same cell as '-'.
					int ascii=string.charAt(c);

					//Check to see if it is upper case
					if (ascii>64 && ascii<91)
						upperCase[ascii-65].draw(x+c*SPACING,y);
					else if (ascii>96 && ascii<123)                
						lowerCase[ascii-97].draw(x+c*SPACING,y);
					else if (ascii>47 && ascii<58)
						numbers[ascii-48].draw(x+c*SPACING,y);
					else if (ascii==32)
						punc[0].draw(x+c*SPACING,y);
					else if (ascii==46)
						punc[1].draw(x+c*SPACING,y);
					else if (ascii==44)
						punc[2].draw(x+c*SPACING,y);
					else if (ascii==33)
						punc[3].draw(x+c*SPACING,y);
					else if (ascii==63)
						punc[4].draw(x+c*SPACING,y);
					else if (ascii==34)
						punc[5].draw(x+c*SPACING,y);
					else if (ascii==40)
						punc[6].draw(x+c*SPACING,y);
					else if (ascii==41)
						punc[7].draw(x+c*SPACING,y);
					else if (ascii==58)
						punc[8].draw(x+c*SPACING,y);
					else if (ascii==59)
						punc[9].draw(x+c*SPACING,y);
					else if (ascii==39)
						punc[10].draw(x+c*SPACING,y);
					else if (ascii==45)
						punc[11].draw(x+c*SPACING,y);
					else if (ascii==36)
						punc[12].draw(x+c*SPACING,y);
					else if (ascii==37)
						punc[13].draw(x+c*SPACING,y);
					else if (ascii==47)
						punc[18].draw(x+c*SPACING,y);
					else if (ascii==42)
						punc[19].draw(x+c*SPACING,y);
					else
						punc[11].draw(x+c*SPACING,y);
				}
			}
		}
		// Restores white so that later drawing in the same GL state is not tinted by this call's
		// colour.
		GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
				
		//Unbind any client-state
		GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
		GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
	}
	public static void drawString(String string, int x, int y)
	{
		drawString(string,x,y,1.0f,1.0f,1.0f);
	}

	public static void drawCenteredString(String string, int x, int y, float r, float g, float b)
	{
		// Shifts left by half the estimated width: "Hello" at x=200 is 40 pixels wide, so drawing
		// starts at 180.
		int newX=x-((string.length()*SPACING)/2);
		int newY=y-HALF_SPACING;
		drawString(string,newX,newY,r,g,b);
	}
	public static void drawCenteredString(String string, int x, int y)
	{
		drawCenteredString(string, x,y,1.0f,1.0f,1.0f);
	}

	/**
	 * Ends the text one advance before x: "Hi" at x=300 starts at 300-3*8=276, so its last glyph
	 * begins at 284.
	 */
	public static void drawRightString(String string, int x, int y, float r, float g, float b)
	{
		drawString(string,x-((string.length()+1)*SPACING),y, r,g,b);
	}
	public static void drawRightString(String string, int x, int y)
	{
		drawString(string,x-((string.length()+1)*SPACING),y);
	}
	
	//draw with passed texture (buttons on spritesheet etc)
	public static void drawString(Texture texture, String string, int x, int y, float r, float g, float b)
	{
		// Same rendering and glyph cells as the font-texture overload, on the passed sheet.
		GL11.glLoadIdentity();
		// This parameter shadows the static field, yet the glyph cells still come from setup, so
		// setup must have run first.
		texture.bind();

		GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		GL11.glFrontFace(GL11.GL_CCW);
		
		GL11.glColor4f(r,g,b,1.0f);
		
	
		if (string.length()>0)
		{
			//Check for arrows - first should be uppercase
			if (string.equals("<UP>"))
				punc[14].draw(x-4,y);
			else if (string.equals("<DOWN>"))
				punc[15].draw(x-4,y);
			else if (string.equals("<LEFT>"))
				punc[16].draw(x-4,y);
			else if (string.equals("<RIGHT>"))
				punc[17].draw(x-4,y);			
			else
			{
				for (int c=0;c<string.length();c++)
				{
					int ascii=string.charAt(c);

					//Check to see if it is upper case
					if (ascii>64 && ascii<91)
						upperCase[ascii-65].draw(x+c*SPACING,y);
					else if (ascii>96 && ascii<123)                
						lowerCase[ascii-97].draw(x+c*SPACING,y);
					else if (ascii>47 && ascii<58)
						numbers[ascii-48].draw(x+c*SPACING,y);
					else if (ascii==32)
						punc[0].draw(x+c*SPACING,y);
					else if (ascii==46)
						punc[1].draw(x+c*SPACING,y);
					else if (ascii==44)
						punc[2].draw(x+c*SPACING,y);
					else if (ascii==33)
						punc[3].draw(x+c*SPACING,y);
					else if (ascii==63)
						punc[4].draw(x+c*SPACING,y);
					else if (ascii==34)
						punc[5].draw(x+c*SPACING,y);
					else if (ascii==40)
						punc[6].draw(x+c*SPACING,y);
					else if (ascii==41)
						punc[7].draw(x+c*SPACING,y);
					else if (ascii==58)
						punc[8].draw(x+c*SPACING,y);
					else if (ascii==59)
						punc[9].draw(x+c*SPACING,y);
					else if (ascii==39)
						punc[10].draw(x+c*SPACING,y);
					else if (ascii==45)
						punc[11].draw(x+c*SPACING,y);
					else if (ascii==36)
						punc[12].draw(x+c*SPACING,y);
					else if (ascii==37)
						punc[13].draw(x+c*SPACING,y);
					else if (ascii==47)
						punc[18].draw(x+c*SPACING,y);
					else if (ascii==42)
						punc[19].draw(x+c*SPACING,y);
					else
						punc[11].draw(x+c*SPACING,y);
				}
			}
		}
		GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
				
		//Unbind any client-state
		GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
		GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
	}
	public static void drawString(Texture texture, String string, int x, int y)
	{
		drawString(texture, string,x,y,1.0f,1.0f,1.0f);
	}

	public static void drawCenteredString(Texture texture,String string, int x, int y, float r, float g, float b)
	{
		int newX=x-((string.length()*SPACING)/2);
		int newY=y-HALF_SPACING;
		drawString(texture,string,newX,newY,r,g,b);
	}
	public static void drawCenteredString(Texture texture,String string, int x, int y)
	{
		drawCenteredString(texture,string, x,y,1.0f,1.0f,1.0f);
	}

	public static void drawRightString(Texture texture,String string, int x, int y, float r, float g, float b)
	{
		drawString(texture,string,x-((string.length()+1)*SPACING),y, r,g,b);
	}
	public static void drawRightString(Texture texture,String string, int x, int y)
	{
		drawString(texture,string,x-((string.length()+1)*SPACING),y);
	}

}
