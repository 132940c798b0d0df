package unnamed;

import java.applet.Applet;

public final class client extends Applet {

    // -- shared fields added by other helpers --
}
