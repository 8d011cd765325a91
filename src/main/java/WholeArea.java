/**
 *  One town of the map: its name and its map coordinates.
 */
class WholeArea{
	String name;
	int northing,easting;
	Terrain parent;

	public WholeArea(String name,int northing,int easting,Terrain parent){
		this.name = name;
		this.northing = northing;
		this.easting = easting;
		this.parent = parent;
	}
}
