import java.net.URL;

/**
 *  One hyperlinked place of the map. X and Y start as its position in full-map pixels (30 map
 *  units a pixel); initLoad and the navigation shift them into view coordinates, and reset puts
 *  back the position it was made with.
 */
class HrefArea{
	String name;
	int X,Y,w,h;
	int origX,origY;
	URL url;
	Terrain parent;

	public HrefArea(Terrain parent,String name,int x,int y,int w,int h,URL url){
		this.parent = parent;
		this.name = name;
		origX = X = x;
		origY = Y = y;
		this.w = w;
		this.h = h;
		this.url = url;
	}

	public void reset(){
		X = origX;
		Y = origY;
	}

	public boolean inside(int x,int y){
		return x >= X && x < X+w && y >= Y && y < Y+h;
	}
}
