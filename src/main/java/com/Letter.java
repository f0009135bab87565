package com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

//File containing letter data taken from spritesheet
class Letter {
	

	/**
	 * Glyph quad size in pixels; drawString advances only 8px per character.
	 */
	private static float DRAW_SIZE=20.0f; //The size to draw the letters
	private static float LETTER_SIZE =20.0f;
	/**
	 * Texture coordinates assume a 512x512 sheet; another sheet size misaligns every glyph.
	 */
	private static float SHEET_SIZE =512.0f;
	
	//Standard vertices	
	private float vertices[]=	{0.0f,0.0f,0.0f,
								0.0f,DRAW_SIZE,      0.0f,
								DRAW_SIZE,0.0f,      0.0f,
								DRAW_SIZE,DRAW_SIZE,     0.0f};
	
	
	private float texes[];					  //texcoords
	private FloatBuffer vertexBuffer;         //vertices buffer
	private FloatBuffer textureBuffer;		  //texcoord buffer

	//Column and row of the letter on the spritesheet
	public Letter(float column, float row)
	{
		// Converts cell index to pixels: column 3 gives 60, so u runs from 60/512 to 80/512.
		column=column*LETTER_SIZE;
		row=row*LETTER_SIZE;

		// Texture coordinate order must match the vertex order (0,0),(0,S),(S,0),(S,S) so the
		// triangle strip maps the cell upright.
		texes=new float[] { column/ SHEET_SIZE, row/ SHEET_SIZE,
									    column/ SHEET_SIZE, (row+ LETTER_SIZE)/ SHEET_SIZE,
										(column+ LETTER_SIZE)/ SHEET_SIZE, row/ SHEET_SIZE,
										(column+ LETTER_SIZE)/ SHEET_SIZE, (row+ LETTER_SIZE)/ SHEET_SIZE};

		ByteBuffer bb;
		// 4 bytes per float; direct native-order buffers are what LWJGL gl*Pointer calls accept.
		bb= ByteBuffer.allocateDirect(vertices.length*4);
		bb.order(ByteOrder.nativeOrder());
		vertexBuffer=bb.asFloatBuffer();
		vertexBuffer.put(vertices);
		// Rewinds so GL reads from the first element; without it the buffer position sits at the
		// end.
		vertexBuffer.position(0);

		bb= ByteBuffer.allocateDirect(texes.length*4);
		bb.order(ByteOrder.nativeOrder());
		textureBuffer=bb.asFloatBuffer();
		textureBuffer.put(texes);
		textureBuffer.position(0);
	}
	

	/**
	 * Needs the vertex and texcoord client states enabled and the sheet bound, as drawString does.
	 * The translate is undone afterwards, so sequential glyphs do not accumulate offsets.
	 */
	public void draw(float x,float y)
	{		
		//Translate from origin
		GL11.glTranslatef(x,y,0.0f);
		
		//Setup buffers
		GL11.glVertexPointer(3,0,vertexBuffer);                                               
		GL11.glTexCoordPointer(2,0,textureBuffer);
		   
		GL11.glDrawArrays(GL11.GL_TRIANGLE_STRIP,0,vertices.length/3);
		
		//Translate back to origin
		GL11.glTranslatef(-x,-y,0.0f);
	}	
	
}
