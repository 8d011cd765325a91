import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 *
 *  Loads the classes the server names (message 9): one already loaded, one the parent finds,
 *  else NAME.class read from App.HTTP_ADDR.
 *
 */

class NetworkClassLoader extends ClassLoader{

  public synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException{
    Class c = findLoadedClass(name);
    if(c == null){
      try{
        c = getParent().loadClass(name);
      }
      catch(ClassNotFoundException e){
        try{
          InputStream in = new URL(new URL(App.HTTP_ADDR), name.replace('.','/')+".class").openStream();
          byte data[] = in.readAllBytes();
          in.close();
          c = defineClass(name, data, 0, data.length);
        }
        catch(IOException ie){
          throw new ClassNotFoundException(name+" from "+App.HTTP_ADDR+": "+ie);
        }
      }
    }
    if(resolve)
      resolveClass(c);
    return c;
  }
}
