package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Images cached by resource path.
 */
public final class ImageLoader {
	private static final Hashtable images = new Hashtable();

	/**
	 * Returns null where the image can't be read.
	 */
	public static Image load(String path) {
		Image image = (Image) images.get(path);
		if (image == null) {
			try {
				image = Image.createImage(path);
				images.put(path, image);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return image;
	}

	public static void unload(String path) {
		images.remove(path);
	}
}
