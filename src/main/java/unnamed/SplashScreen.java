/*
 * Intro screen driven by its own paint calls: each call advances a frame counter, and the counter
 * alone decides what is drawn. Phase 0 shows a logo, creates the music player, then asks whether
 * to play sound, reading the answer from the canvas keyFlags bits. Phase 1 plays a short animation
 * in three slots. When it ends, the screen releases every image loaded in the constructor and
 * moves the game to loading state 2.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends ScreenBase {

	public GameBase game;
	public Image background;
	public Image sparkle;
	public Image studioLogo;
	public Image character;
	public Image bubbleLeft;
	public Image bubbleRight;
	public Image bottomImage;
	public Image logo;
	public Image[] animFrames = new Image[3];
	/**
	 * Steps by 2 per paint in phase 0 and by 1 in phase 1.
	 */
	public int frame = 0;
	/**
	 * 0 for the sound question, 1 for the animation.
	 */
	public int phase = 0;

	public SplashScreen(GameBase game) {
		this.game = game;
		background = ImageLoader.load("/res/tBAA/pic_1.png");
		character = ImageLoader.load("/res/tBAA/pic_4.png");
		sparkle = ImageLoader.load("/res/tBAA/sp.png");
		studioLogo = ImageLoader.load("/res/tBAA/feijoy.png");
		animFrames[0] = ImageLoader.load("/res/tBAA/pic_7.png");
		animFrames[1] = ImageLoader.load("/res/tBAA/pic_8.png");
		animFrames[2] = ImageLoader.load("/res/tBAA/pic_9.png");
		bubbleLeft = ImageLoader.load("/res/tBAA/pic_10.png");
		bubbleRight = ImageLoader.load("/res/tBAA/pic_11.png");
		bottomImage = ImageLoader.load("/res/tBAA/pic_2.png");
		logo = ImageLoader.load("/res/tBAA/tzb.png");
	}

	public final void show() {
		visible = true;
	}

	/**
	 * Each path loaded in the constructor is unloaded here, and hiding first makes later paint
	 * calls return at once.
	 */
	private void releaseImages() {
		visible = false;
		background = null;
		ImageLoader.unload("/res/tBAA/pic_1.png");
		character = null;
		ImageLoader.unload("/res/tBAA/pic_4.png");
		sparkle = null;
		ImageLoader.unload("/res/tBAA/sp.png");
		studioLogo = null;
		ImageLoader.unload("/res/tBAA/feijoy.png");
		animFrames[0] = null;
		ImageLoader.unload("/res/tBAA/pic_7.png");
		animFrames[1] = null;
		ImageLoader.unload("/res/tBAA/pic_8.png");
		animFrames[2] = null;
		ImageLoader.unload("/res/tBAA/pic_9.png");
		bubbleLeft = null;
		ImageLoader.unload("/res/tBAA/pic_10.png");
		bubbleRight = null;
		ImageLoader.unload("/res/tBAA/pic_11.png");
		bottomImage = null;
		ImageLoader.unload("/res/tBAA/pic_2.png");
		logo = null;
		ImageLoader.unload("/res/tBAA/tzb.png");
	}

	public final void paint(Graphics graphics, int tick) {
		if (!visible) {
			return;
		}
		graphics.setColor(0x000000);
		graphics.setClip(0, 0, GameBase.screenWidth, GameBase.screenHeight);
		graphics.fillRect(0, 0, GameBase.screenWidth, GameBase.screenHeight);

		if (phase == 0) {
			graphics.drawImage(logo, GameBase.screenWidth / 2, GameBase.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			graphics.drawImage(bottomImage, GameBase.screenWidth / 2, GameBase.screenHeight * 3 / 4, Graphics.HCENTER | Graphics.VCENTER);
			// Starting at 0 and adding 2 keeps frame even, so the test for exactly 14 is met once,
			// on the seventh paint; the prompt appears from the ninth paint, at 18.
			frame += 2;
			if (frame == 14) {
				if (game != null) {
					// The player is created before the question so setMusicPlaying has a player to
					// start or stop.
					game.startMusic();
				}
			} else if (frame >= 18) {
				graphics.setColor(0xffffff);
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				graphics.drawString("Звук?", (GameBase.screenWidth - 7 * graphics.getFont().charWidth('\u554a')) / 2, GameBase.screenHeight - graphics.getFont().getHeight() * 2, 0);
				graphics.drawString("Да", 10, GameBase.screenHeight - graphics.getFont().getHeight(), 0);
				graphics.drawString("Нет", GameBase.screenWidth - 30, GameBase.screenHeight - graphics.getFont().getHeight(), 0);
				// Bit 13 turns sound on and bit 14 off; bit 13 is checked first, and either answer
				// switches to phase 1 with the counter reset.
				if ((game.keyFlags & (1 << 13)) != 0) {
					game.setMusicPlaying(true);
					phase = 1;
					frame = 0;
					return;
				}
				if ((game.keyFlags & (1 << 14)) != 0) {
					game.setMusicPlaying(false);
					phase = 1;
					frame = 0;
					return;
				}
			}
		} else {
			// For frames 1 to 4 the three slots show still images, and the animation starts at
			// frame 5.
			frame++;
			if (frame < 5) {
				if (background != null) {
					graphics.drawImage(background, GameBase.screenWidth / 2, GameBase.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				}
				graphics.drawImage(character, GameBase.screenWidth / 2 - 50, GameBase.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				graphics.drawImage(bubbleLeft, GameBase.screenWidth / 2, GameBase.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				graphics.drawImage(bubbleRight, GameBase.screenWidth / 2 + 50, GameBase.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				return;
			}
			graphics.drawImage(background, GameBase.screenWidth / 2, GameBase.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			if (frame > 28) {
				graphics.drawImage(studioLogo, GameBase.screenWidth / 2 - 53, GameBase.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				// Offsets 1, 0 and 2 keep the slots on different images: at frame 20 the left slot
				// shows (20 + 1) % 3 = 0, the centre 20 % 3 = 2 and the right (20 + 2) % 3 = 1.
				graphics.drawImage(animFrames[(frame + 1) % 3], GameBase.screenWidth / 2 - 50, GameBase.screenHeight / 2 - 5, Graphics.HCENTER | Graphics.VCENTER);
			}
			// Each slot has its own timing: the left animates to frame 28, the centre from 11 to
			// 22, and the right from 17 to 35, each then holding its final image.
			if (frame > 22) {
				graphics.drawImage(character, GameBase.screenWidth / 2, GameBase.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			} else if (frame > 10) {
				graphics.drawImage(animFrames[frame % 3], GameBase.screenWidth / 2, GameBase.screenHeight / 2 - 5, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				graphics.drawImage(bubbleLeft, GameBase.screenWidth / 2, GameBase.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			}
			if (frame > 35) {
				graphics.drawImage(sparkle, GameBase.screenWidth / 2 + 51, GameBase.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			} else if (frame > 16) {
				graphics.drawImage(animFrames[(frame + 2) % 3], GameBase.screenWidth / 2 + 50, GameBase.screenHeight / 2 - 5, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				graphics.drawImage(bubbleRight, GameBase.screenWidth / 2 + 50, GameBase.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			}
			// At frame 45 this last frame is already drawn; the images are then released and the
			// game enters loading state 2.
			if (frame >= 45) {
				releaseImages();
				game.setState(2);
			}
		}
	}
}
