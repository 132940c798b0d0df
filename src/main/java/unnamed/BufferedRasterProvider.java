/*
 * Holds a frame's pixels in an int array that a BufferedImage wraps directly, so whatever is
 * written into the pixels shows up when the image is drawn onto the canvas component. The
 * constructor sizes the arrays, builds the image and records the canvas, then init may swap in an
 * image with an alpha channel over the same pixels when the client reports GPU mode. Full-frame
 * draws go through the client's callbacks, while area draws clip the canvas graphics and paint the
 * image directly; a drawing failure becomes a repaint request on the canvas.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Shape;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.nio.IntBuffer;
import java.util.Hashtable;

import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSRasterProvider;

public final class BufferedRasterProvider extends RasterBase implements RSRasterProvider {

	Image image;
	Component canvas;
	public IntBuffer buffer;

	/**
	 * Ignores generation and passes this provider, the graphics and the offset to the client's
	 * callback draw, which decides how the frame reaches the screen.
	 */
	final void drawWithCallbacks(Graphics graphics, int left, int top, int generation) {
	   ((RSClient)UrlRequest.clientInstance).getCallbacks().draw(this,graphics,left,top);
	}

	final void assignCanvas(Component component, int generation) {
		try {
			this.canvas = component;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bd.az(" + ')');
		}
	}

	@Override
	public final void draw(int x, int y, int generation) {
		try {
			this.drawWithCallbacks(this.canvas.getGraphics(), x, y, 1586051485);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bd.ah(" + ')');
		}
	}

	/**
	 * Draws the whole image with its top-left corner at left, top; any exception from drawImage is
	 * swallowed and replaced by a repaint request, so callers never see drawing errors.
	 */
	final void drawImageTo(Graphics graphics, int left, int top) {
		try {
			graphics.drawImage(this.image, left, top, this.canvas);
		} catch (Exception e) {
			this.canvas.repaint();
		}

	}

	@Override
	public final void drawArea(int x, int y, int width, int height, int generation) {
		try {
			this.drawClipped(this.canvas.getGraphics(), x, y, width, height, 1747642432);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bd.af(" + ')');
		}
	}

	@Override
	public final void drawAreaAt(int x, int y, int width, int height) {
		this.drawClipped(this.canvas.getGraphics(), x, y, width, height, 2147355718);
	}

	final void setCanvas(Component canvas) {
		this.canvas = canvas;
	}

	final void updateCanvas(Component canvas) {
		this.canvas = canvas;
	}

	@Override
	public final void drawAt(int x, int y) {
		this.drawWithCallbacks(this.canvas.getGraphics(), x, y, 1586051485);
	}

	/**
	 * Draws the image at the origin but clipped to the rectangle, so x and y select pixels rather
	 * than moving the image; for example 10, 20, 30, 40 redraws image pixels 10 to 39 across and
	 * 20 to 59 down in place. The old clip is saved first and restored after drawing so later
	 * users of graphics are not limited to the rectangle.
	 */
	final void drawClipped(Graphics graphics, int x, int y, int width, int height, int generation) {
		try {
			try {
				Shape clip = graphics.getClip();
				graphics.clipRect(x, y, width, height);
				graphics.drawImage(this.image, 0, 0, this.canvas);
				graphics.setClip(clip);
			} catch (Exception e) {
				this.canvas.repaint();
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bd.an(" + ')');
		}
	}

	BufferedRasterProvider(int width, int height, Component component, boolean gpu) {
		this.width = width * -339883625;
		this.height = height * 397747209;
		// One element larger than width times height; the depth buffer below has the same length
		// and exists only when gpu is set.
		this.pixels = new int[1 + height * width];
		if (gpu) {
			this.depthBuffer = new float[height * width + 1];
		}

		// The data buffer wraps the pixels array itself, so pixel writes reach the image with no
		// copy.
		DataBufferInt dataBuffer = new DataBufferInt(this.pixels, this.pixels.length);
		ColorModel colorModel = new DirectColorModel(32, 16711680, '\uff00', 255);
		WritableRaster raster = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(this.width * -6207961,
				this.height * 706062905), dataBuffer, null);
		this.image = new BufferedImage(colorModel, raster, false, new Hashtable<>());
		// The canvas must be set before anything draws, since every draw method reads it.
		this.assignCanvas(component, -843004598);
		this.apply((short) -24657);
		// Runs last so that, in GPU mode, its image replaces the one built above while sharing the
		// same pixels.
		init(width, height, component, gpu);
	}

	/**
	 * Same clip, draw and restore sequence as drawClipped, but without the outer exception
	 * wrapping.
	 */
	final void drawClippedRegion(Graphics graphics, int x, int y, int width, int height) {
		try {
			Shape clip = graphics.getClip();
			graphics.clipRect(x, y, width, height);
			graphics.drawImage(this.image, 0, 0, this.canvas);
			graphics.setClip(clip);
		} catch (Exception e) {
			this.canvas.repaint();
		}

	}

	final void drawRegion(Graphics graphics, int x, int y, int width, int height) {
		try {
			Shape clip = graphics.getClip();
			graphics.clipRect(x, y, width, height);
			graphics.drawImage(this.image, 0, 0, this.canvas);
			graphics.setClip(clip);
		} catch (Exception e) {
			this.canvas.repaint();
		}

	}

	public void init(int width, int height, Component component, boolean gpu) {
		// Leaves the constructor's image in place unless the client reports GPU mode.
		if (!((RSClient)UrlRequest.clientInstance).isGpu()){
			return;
		}
		final int[] pixels = this.getPixels();

		DataBufferInt dataBuffer = new DataBufferInt(pixels, pixels.length); // <---- uses the data of the original array
		// Unlike the constructor's model, this one has an alpha mask of 0xFF000000 and the raster
		// is marked premultiplied, so the top byte of each pixel is read as alpha.
		DirectColorModel colorModel = new DirectColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), 32, 0xFF0000, 0xFF00, 0xFF, 0xFF000000, true, DataBuffer.TYPE_INT);
		WritableRaster raster = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(width, height), dataBuffer, null);

		this.setImage(new BufferedImage(colorModel, raster, true, new Hashtable<>()));
	}

	public Component getCanvas() {
		return canvas;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image){
		this.image = image;
	}
}
