package com;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.Texture;

public class Sprite {

	private boolean handlesLight;
	public float offsetX,offsetY;
	private int imageWidth, imageHeight; //The original size of the image on the spritesheet
	private float drawWidth, drawHeight; //The size of texture to apply
	private float textureWidth, textureHeight; //The section of the texture to read from
	
	/**
	 * The Sprite(int) and Sprite(int,int) constructors default to handlesLight true.
	 */
	public Sprite(int drawSize)
	{
		this(drawSize,drawSize,true);
	}

	public Sprite(int drawWidth, int drawHeight)
	{
		this(drawWidth,drawHeight,true);
	}
	
	public Sprite(int drawWidth, int drawHeight, boolean handlesLight)
	{
		//Set up sizes, texture region and centre offset
		imageWidth = drawWidth;
		imageHeight = drawHeight;
		this.drawWidth = drawWidth;
		this.drawHeight = drawHeight;
		this.handlesLight=handlesLight;
		textureWidth = 1.0f; //The section of the texture to read from
		textureHeight = 1.0f;
		// Integer division: a 33px sprite gets offset 16, not 16.5.
		offsetX=drawWidth/2;
		offsetY=drawHeight/2;
	}
	

	public void draw(Texture texture, float x, float y)
	{
		// Truncates to whole pixels; 2.9 draws at 2.
		draw(texture,(int)x,(int)y);
	}

	//Draw the sprite with the given texture
	public void draw(Texture texture, int x, int y)
	{
		//Reset the matrix and bind the texture
		GL11.glLoadIdentity();
		GL11.glPushMatrix();
		texture.bind();
		
		//Translate
		GL11.glTranslatef(x,y,0.0f);
		
		//Draw the 'frame' of data
		GL11.glBegin(GL11.GL_QUADS);
			    GL11.glTexCoord2f(0.0f,0.0f); 
				GL11.glVertex2f(0,0);
				GL11.glTexCoord2f(0.0f,textureHeight);
				GL11.glVertex2f(0,drawHeight);
				GL11.glTexCoord2f(textureWidth,textureHeight);
				GL11.glVertex2f(drawWidth,drawHeight);
				GL11.glTexCoord2f(textureWidth,0);
				GL11.glVertex2f(drawWidth,0);
		GL11.glEnd();
		
		GL11.glPopMatrix();
		
	}
	
	//Draw a section of the texture
	public void draw(Texture texture, float x, float y, float iWidth, float iHeight, float srcx, float srcy, float sWidth, float sHeight)
	{
		//Reset the matrix and bind the texture
		GL11.glLoadIdentity();
		GL11.glPushMatrix();
		texture.bind();
		
		//Translate
		GL11.glTranslatef(x,y,0.0f);
		
		//Work out texture coords
		float segX=srcx/imageWidth*textureWidth;
		float segY=srcy/imageHeight*textureHeight;
		float segWidth=sWidth/imageWidth*textureWidth;
		float segHeight=sHeight/imageHeight*textureHeight;
		//Draw the 'frame' of data
		GL11.glBegin(GL11.GL_QUADS);
			    GL11.glTexCoord2f(segX,segY); 
				GL11.glVertex2f(0,0);
				GL11.glTexCoord2f(segX,segY+segHeight);
				GL11.glVertex2f(0,iHeight);
				GL11.glTexCoord2f(segX+segWidth,segY+segHeight);
				GL11.glVertex2f(iWidth,iHeight);
				GL11.glTexCoord2f(segX+segWidth,segY);
				GL11.glVertex2f(iWidth,0);
		GL11.glEnd();
		
		GL11.glPopMatrix();
		
	}
	
	//Draw the sprite with the possibility of drawing to a smaller/larger size
	//and with rotation given in degrees
	public void draw(Texture texture, float x, float y, float scaleX, float scaleY, float angle)
	{
		//Reset the matrix and bind the texture
		GL11.glLoadIdentity();
		GL11.glPushMatrix();
		texture.bind();
		
		//Translate
		GL11.glTranslatef(x,y,0.0f);
		
		//Rotate
		GL11.glRotatef(angle,0.0f,0.0f,1.0f);

		//Translate offset
		GL11.glTranslatef(-offsetX*scaleX,-offsetY*scaleY,0.0f);		
			
		//Draw the 'frame' of data
		GL11.glBegin(GL11.GL_QUADS);
			GL11.glTexCoord2f(0.0f,0.0f); 
			GL11.glVertex2f(0,0);
			
			GL11.glTexCoord2f(0.0f,1.0f);
			GL11.glVertex2f(0,drawHeight*scaleY);
			
			GL11.glTexCoord2f(1.0f,1.0f);
			GL11.glVertex2f(drawWidth*scaleX,drawHeight*scaleY);
			
			GL11.glTexCoord2f(1.0f,0);
			GL11.glVertex2f(drawWidth*scaleX,0);
		GL11.glEnd();
		
		GL11.glPopMatrix();
		
	}
	
	
	
}
