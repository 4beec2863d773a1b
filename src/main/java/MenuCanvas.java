/*
 * Full-screen canvas hosting a scrolling button menu: keys move the selection, while pointer
 * events store a touch point that every paint hands to the list for hit testing.
 */
import com.mibebex.MenuList;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuCanvas extends Canvas
{
	int w, h;
	MenuList ML;
	String[] List = {"String", "String 2",
		             "String 3", "String 4",
		             "String 5", "String 6", 
		             "String 7", "String 8",
					 "String 9"};

	int xClick = 0, yClick = 0;
	public MenuCanvas()
	{
		setFullScreenMode(true);
		
		w = getWidth();
		h = getHeight();
		
		ML = new MenuList(w, h);
		
		ML.setParamButton("btn_", 20,  20, w - 40, 4);
		ML.setParamText(0x000000,0xffffff);	//バックグラウンドテキストカラー,テキストカラー
		ML.setParamFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);	//Font,Style,Size
		ML.setList(List);
	}
	protected void paint(Graphics g)
	{
		ML.drawList(g,0xBFB58E,0,0,xClick,yClick);
		
		// Requesting another paint keeps the list redrawing continuously, picking up key and touch
		// changes.
		repaint();
	}
	public void keyPressed(int keyCode)
	{
		int gga = getGameAction(keyCode);
		if(gga == UP)
			ML.MoveUp();
		if(gga == DOWN)
			ML.MoveDown();
	}
	public void pointerPressed(int xKey, int yKey)
	{
		xClick = xKey;
		yClick = yKey;
	}
	public void pointerDragged(int xKey, int yKey)
	{
		xClick = xKey;
		yClick = yKey;
	}
	public void pointerReleased(int xKey, int yKey)
	{
		// The bottom-right corner lies outside the list area, so after release no button is
		// matched by touch.
		xClick = w;
		yClick = h;
	}
}
