/*
 * Reveals a string one character per update call at a fixed position and can repaint its current
 * progress. The constructor measures the text with the observer's font metrics; index and
 * StrOffsetX are shared by update and print. reset rewinds to an empty string, and last jumps to
 * the fully shown string.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

class StrAnimation {

  int AnimationLength;  
  Component Observer;
  Font font;
  String Line;
  int offsetX,offsetY;  //absolute position
  Color BackGroundColor;
  
  FontMetrics fontDim;
  
  int StrOffsetX;   //accurate current paint position
  int StrBase;
  
  int width,height;
  
  int index;

  public StrAnimation
  (String str,Font font,int offsetX,int offsetY,Color color,Component observer) {
    this.font=font;
    this.Line=str;
    this.offsetX=offsetX;
    this.offsetY=offsetY;
    this.BackGroundColor=color;
    this.Observer=observer;
    this.AnimationLength=Line.length();
    fontDim=Observer.getFontMetrics(this.font);
    
    StrOffsetX=this.offsetX;
    width=fontDim.stringWidth(Line);
    // Adding the descent to the full line height lets the background box reach below the baseline,
    // so descenders are covered.
    height=fontDim.getHeight()+fontDim.getDescent();
    
    // The baseline sits one full line height below offsetY, so the text hangs inside the box that
    // starts at offsetY.
    StrBase=this.offsetY+fontDim.getHeight();
    }

  public int length() {
    return AnimationLength;
    }

  public void reset() {
    index=0;
    StrOffsetX=offsetX;
    }

  public void last() {
    index=AnimationLength;
    }
  
  public void update(Graphics g) {
    if (index < AnimationLength) {
      char Char=Line.charAt(index);
      g.setFont(font);
      g.setColor(Color.black);
      g.drawString(String.valueOf(Char),StrOffsetX,StrBase);
      // Advancing by this character's own width places the next character right after it, since
      // the characters are drawn separately.
      StrOffsetX+=fontDim.charWidth(Char);
      index++;
      }
    }

  public void print(Graphics g) {
    g.setColor(BackGroundColor);
    g.fillRect(offsetX,offsetY,width,height);
    g.setFont(font);
    g.setColor(Color.black);
    
    // At index 0 only the background is painted; once index reaches the length, the whole line is
    // drawn.
    if (index < AnimationLength) {
      if (index > 0) { 
        g.drawString(Line.substring(0,index),offsetX,StrBase); 
        }
      }
    else g.drawString(Line,offsetX,StrBase);
    }
  }
