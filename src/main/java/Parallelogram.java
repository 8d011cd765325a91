/*
 * Builds two fixed polygons scaled from a 334 by 118 reference, a black parallelogram with a white
 * one inset inside it, and fill draws both at a given offset.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

class Parallelogram{

  Polygon BlackParallelogram, WhiteParallelogram;
  
  public Parallelogram(int width, int height){
    BlackParallelogram = new Polygon();
    WhiteParallelogram = new Polygon();
    // reset to a minimum of 1 pixel (the aliasing may cause an unintended size)
    double rootXDim = Math.max(width * 2.5 / 256.0, 1.0);
    
    // At width 334 and height 118, delX is 56, delY is 19 and YMid is 37, which gives black
    // corners (0,19), (56,0), (56,37) and (0,56).
    double delX = (56.0/334.0) * width;
    double delY = (19.0/118.0) * height;
    
    
    double X1 = rootXDim;
    // The right inset edge. The white shape sits rootXDim inside the black one.
    double X2 = delX - rootXDim;
    
    double YMid = (37.0/118.0) * height;
    
    double b1, b2;
    double YmToX, X1ToXm;
  
    YmToX = -(delY / delX);
    
    X1ToXm = rootXDim / Math.abs(YmToX);
    // The white top edge keeps the black edge's slope but is lowered so it lies inside the black
    // shape. b1 and b2 are its heights at X1 and X2, mirrored to form the bottom edge.
    b2 = Math.abs(YmToX * (delX + Math.sqrt(X1ToXm*X1ToXm + rootXDim*rootXDim)));
    
    b1 = YmToX * X1 + b2;
    b2 = YmToX * X2 + b2;
    
    BlackParallelogram.addPoint(0, (int) delY);
    BlackParallelogram.addPoint((int) delX, 0);
    BlackParallelogram.addPoint((int) delX, (int) YMid);
    BlackParallelogram.addPoint(0, (int) (YMid + delY));
  
    WhiteParallelogram.addPoint((int) rootXDim, (int) b1);
    WhiteParallelogram.addPoint((int) X2, (int) b2);
    WhiteParallelogram.addPoint((int) X2, (int) (YMid + delY - b1));
    WhiteParallelogram.addPoint((int) rootXDim, (int) (YMid + delY - b2));
  
  }
  
  public void fill(Graphics g, int x, int y){
    g.translate(x,y);
    g.setColor(Color.black);
    g.fillPolygon(BlackParallelogram);
    g.setColor(Color.white);
    g.fillPolygon(WhiteParallelogram);
    g.translate(-x, -y);    
  }
  
}
