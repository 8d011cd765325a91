import java.applet.Applet;

/**
 *  The base class of Terrain. Terrain uses only what an Applet has, so nothing is added here.
 */
public class Applet3D extends Applet{
}
