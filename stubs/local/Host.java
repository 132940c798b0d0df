// Stand-in for the host program that loads the client: it hands the client a plain Callbacks and
// its applet parameters (pointing at this machine, see Settings), puts it in a frame, then calls
// init() and start(). Nothing more.
package local;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Map;
import javax.sound.sampled.AudioSystem;
import net.runelite.api.hooks.Callbacks;
import net.runelite.rs.api.RSRasterProvider;
import unnamed.StorageType;
import unnamed.client;

public final class Host {

	public static void main(String[] args) {
		start(Settings.UPDATE_PORT);
	}

	public static client start(int updatePort) {
		Map<String, String> parameters = Map.of("1", "" + Settings.WORLD, "2", Settings.HOST, "3", "" + updatePort,
				"4", "http://" + Settings.HOST + ":" + Settings.WORLD_LIST_PORT + "/worlds", "5", "1", "6", "", "7", "" + Settings.TERMS_VERSION, "13", Settings.HOST, "18", "");
		client applet = new client();
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}

			// A browser's applet stub gives the page and code URLs and an applet context; this one
			// gives null for all three.
			public URL getDocumentBase() {
				return null;
			}

			public URL getCodeBase() {
				return null;
			}

			public String getParameter(String name) {
				return parameters.get(name);
			}

			public AppletContext getAppletContext() {
				return null;
			}

			public void appletResize(int width, int height) {
			}
		});
		client.setCallbacks(new Callbacks() {
			public void post(Object event) {
			}

			public boolean draw(Object renderable, boolean drawingUI) {
				return true;
			}

			public void draw(RSRasterProvider raster, Graphics graphics, int x, int y) {
				graphics.drawImage(raster.getImage(), x, y, null);
			}

			public MouseWheelEvent mouseWheelMoved(MouseWheelEvent event) {
				return event;
			}
		});
		Frame frame = new Frame("unnamed");
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				System.exit(0);
			}
		});
		applet.setPreferredSize(new Dimension(765, 503));
		frame.add(applet);
		applet.init();
		// Where this machine has no sound device, the client's player writes to a stand-in.
		if (AudioSystem.getMixerInfo().length == 0) {
			StorageType.fileStore = new SoundDevice();
		}
		frame.pack();
		frame.setVisible(true);
		applet.start();
		return applet;
	}
}
