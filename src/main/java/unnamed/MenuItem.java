package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A titled box. state 1 is selected: the title is drawn dark, over a highlight its owner fills.
 */
public class MenuItem extends ScreenBase {
	public String title;
	public Font font;
	public int posX = 0;
	public int posY = 0;
	public int width;
	public int height;
	public int state = 0;

	public MenuItem(String title, Font font, int width, int height) {
		this.title = title;
		this.font = font;
		this.width = width;
		this.height = height;
	}

	public void paint(Graphics graphics, int index) {
		if (!visible) {
			return;
		}
		graphics.setFont(font);
		graphics.setColor(state == 1 ? 0x000000 : 0xffffff);
		graphics.drawString(title, posX + width / 2, posY + (height - font.getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
	}
}
