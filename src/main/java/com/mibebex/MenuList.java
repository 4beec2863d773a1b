/*
 * Draws a vertical list of text buttons into an off-screen image, scrolling to keep the selected
 * entry visible and highlighting it. drawList uses the images, colours, font and array set by
 * setParamButton, setParamText, setParamFont and setList, so those must run first.
 */
package com.mibebex;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuList
{
	private Image[] button = new Image[2];
	private String[] arr;
	private int width,height;
	private int x_btn,y_btn;
	private int w_btn,py_btn;
	private int CHOICE = 0;
	private int y_scroll = 0;
	private int t_col,bg_t_col;
	private Font font;
	
	public MenuList(int w,int h)
	{
		width = w;
		height = h;
	}

	public void setList(String[] list)
	{
		arr = list;
	}
	
	public void setParamButton(String str_btn,int x,int y,int w,int py)
	{
		x_btn = x;
		y_btn = y;
		w_btn = w;
		py_btn = py;
		createButton(str_btn,w,32);
	}
	
	public void setParamText(int BG_T_color,int T_color)
	{
		t_col = T_color;
		bg_t_col = BG_T_color;
	}
	
	public void setParamFont(int face,int style,int size)
	{
		font = Font.getFont(face, style, size);
	}
	
	public void drawList(Graphics g,int BG_color,int x_list,int y_list,int xClick,int yClick)
	{
		g.setFont(font);

		// MoveUp and MoveDown leave the index unchecked, so it is clamped here; an empty array
		// leaves it at -1.
		if(CHOICE < 0) CHOICE = 0;
		if(CHOICE > arr.length - 1) CHOICE = arr.length - 1;
		if(py_btn < 0) py_btn = 0;
		
		// scroll the list just enough to keep the chosen button on screen
		int y_choice = y_btn + 32*CHOICE + py_btn*CHOICE;
		// Example: y_btn 20, gap 4 and selection 8 give a row top of 308; on a 300 px screen its
		// bottom, 340, overflows, so the scroll becomes 40.
		if(y_choice < y_scroll) y_scroll = y_choice;
		if(y_choice + 32 > y_scroll + height) y_scroll = y_choice + 32 - height;
		
		// Content height: the y_btn margin above and below, plus each 32 px row and its gap.
		int tmp_height_list = y_btn*2 + 32 * arr.length + py_btn*arr.length;

		Image List = Image.createImage(width, height);
		Graphics g_l = List.getGraphics();
		
		g_l.setColor(BG_color);
		g_l.fillRect(0,0,width,height);
		
		for(int i=0;i<arr.length;i++)
		{
			int tmp_c = 0;
			// A touch, shifted by the scroll into content coordinates, must hit a row's 32 px band
			// (not the gap) inside the list area; that row then becomes the selection.
			if(i == CHOICE || 
				( xClick >= x_btn && xClick < x_btn + w_btn &&
				  yClick + y_scroll >= y_btn + i*32 + py_btn*i && yClick + y_scroll < y_btn + (i+1)*32 + py_btn*i && 
				  xClick >= x_list && xClick < x_list + width && yClick >= y_list && yClick < y_list + height))
				{
					tmp_c = 1;
					CHOICE = i;
				}
			
			// Index 1 is the highlighted button image.
			g_l.drawImage(button[tmp_c],x_btn, y_btn + 32*i + py_btn*i - y_scroll, 0);
			gText(g_l,arr[i],width/2, y_btn + 32*i +py_btn*i + 16 - y_scroll,Graphics.TOP | Graphics.HCENTER);
			
			if(tmp_height_list > height)
			{
				g_l.setColor(0x808080);
				g_l.fillRect(width - 6,y_list,6,height);
				
				g_l.setColor(0x000000);
				g_l.drawRect(width - 6,y_list,5,height-1);
			}
		}
		g.drawImage(List,x_list,y_list,0);
	}
	public void MoveUp()
	{
		CHOICE--;
	}
	public void MoveDown()
	{
		CHOICE++;
	}
	private void createButton(String strB,int wB,int hB)
	{
		for(int i=0;i<2;i++)
		{
			button[i] = Image.createImage(wB, hB);
			Graphics g_b = button[i].getGraphics();
			
			Image tmp_img2 = Image.createImage(wB - 4, hB - 4);
			Graphics g_b2  = tmp_img2.getGraphics();
			
			Image tmp_img = null;
			try
			{
				// Loads, for example, btn_0.png and btn_1.png; if loading fails, the centre stays
				// unpainted inside the dark 2 px frame.
				tmp_img = Image.createImage("/images/menu/" + strB + i + ".png");
			}
			catch(Exception e)
			{
				
			}
			g_b.setColor(0x202020);	
			g_b.fillRect(0,0,wB,hB);
			
			// tile the button texture only if it could be loaded
			if(tmp_img != null && tmp_img.getWidth() > 0)
				for(int j=0;j<wB-4;j+=tmp_img.getWidth())
					g_b2.drawImage(tmp_img,j,0,0);
			
			g_b.drawImage(tmp_img2,2,2,0);
		}
	}
	
	private void gText(Graphics g,String string,int x_str,int y_str,int anchor)
	{
		g.setColor(bg_t_col); 

		// Four copies offset by 1 px in the background colour outline the text; shifting up by
		// half the font height centres a TOP-anchored string on y_str.
		g.drawString(string,x_str - 1,y_str - font.getHeight() / 2,anchor);
		g.drawString(string,x_str + 1,y_str - font.getHeight() / 2,anchor);
		g.drawString(string,x_str,y_str - font.getHeight() / 2 - 1,anchor);
		g.drawString(string,x_str,y_str - font.getHeight() / 2 + 1,anchor);
		
		g.setColor(t_col);
		g.drawString(string,x_str,y_str - font.getHeight() / 2,anchor);
	}
}
