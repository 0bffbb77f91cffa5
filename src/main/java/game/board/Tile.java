package game.board;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** @wdoc classhead : single tile
 * 
 */

public final class Tile 
{
	/**
	 * Shared by all tiles; loadBoard must run before any Tile is built, since the constructor
	 * divides by maxCols.
	 */
	public static Image boardImage;
	public static int maxRows,maxCols,tileCount;
	private static int imageWidth,imageHeight,tileHeight,tileWidth;
	private static boolean showNumbers=true;
	private int tileNumber,row,col,targetIndex;
	
	/** @wdoc Method : loadBoard
	@param rows
	@param cols
	@return void
*/
	public static void loadBoard(String path,int rows, int cols)
	{
		Tile.maxRows = rows;
		Tile.maxCols = cols;
		try {
			boardImage =  Image.createImage(path);
		} catch (Exception e) {
			System.out.println("lion: "+e.toString());
		}
		// If the image failed to load, only the message is printed and boardImage is null here.
		Tile.imageWidth = boardImage.getWidth();		
		Tile.imageHeight = boardImage.getHeight();		
		// Integer division drops leftover pixels; a 176-pixel-wide image over 5 columns gives
		// 35-pixel tiles, and the last 1 pixel is never shown.
		Tile.tileWidth = Tile.imageWidth / Tile.maxCols;		
		Tile.tileHeight = Tile.imageHeight / Tile.maxRows;		
		Tile.tileCount = Tile.maxRows * Tile.maxCols;
		System.out.println("maxRows: "+Tile.maxRows+", maxCols: "+Tile.maxCols);
		System.out.println("Width: "+Tile.imageWidth+", Height: "+Tile.imageHeight);
	}
	
	/** @wdoc Method : getCellCount
	@param none
	@return int
*/
	public static int getCellCount()
	{
		return Tile.maxRows * Tile.maxCols;
	}
	
	/** @wdoc Method : getTileWidth
	@param none
	@return int
*/
	public static int getTileWidth()
	{
		return Tile.tileWidth;
	}
	
	/** @wdoc Method : getTileHeight
	@param none
	@return int
*/
	public static int getTileHeight()
	{
		return Tile.tileHeight;
	}
	
	/** @wdoc Method : toIndex
	@param row
	@param col
	@return int
*/
	public static int toIndex(int row, int col)
	{
		// Rows and columns are 1-based, so indices run from 1 to tileCount; with 4 columns, row 2
		// col 3 gives 7.
		return (row - 1) * Tile.maxCols + col;
	}
	
	/** @wdoc Method : setShowNumbers
	@param val
	@return void
*/
	public static void setShowNumbers(boolean val)
	{
		Tile.showNumbers = val;
	}
	
	/** @wdoc Method : Tile
	@param tileNumber
	@param targetIndex
	*/
	public Tile(int tileNumber,int targetIndex)
	{
		// tileNumber is 1-based; with 4 columns, tile 6 takes row 2, col 2 of the image.
		this.tileNumber = tileNumber;
		// position of this tile's part within the board image
		this.row = (this.tileNumber - 1) / Tile.maxCols + 1;
		this.col = (this.tileNumber - 1) % Tile.maxCols + 1;
		this.targetIndex = targetIndex;
	}	
	
	public final int getTileNumber()
	{
		return this.tileNumber;
	}
	
	/** @wdoc Method : draw
	@param g
	@param left
	@param top
	@return void
*/
	public final void draw(Graphics g,int left,int top)
	{
		// clipRect only narrows the current clip and is not undone here.
		g.clipRect(left,top,Tile.tileWidth,Tile.tileHeight);
		int sourceX = (this.col - 1) * Tile.tileWidth;
		int sourceY = (this.row - 1) * Tile.tileHeight;
		// The tile numbered tileCount is the blank cell and gets a flat fill.
		if(this.tileNumber != Tile.tileCount)
		{
			// Shifting the whole image by the source corner leaves only this tile's part inside
			// the clip.
			g.drawImage(Tile.boardImage,left - sourceX,top - sourceY,Graphics.TOP|Graphics.LEFT);
			g.setColor(0, 0, 0);
			g.drawRect(left,top,Tile.tileWidth,Tile.tileHeight);            	
			if(Tile.showNumbers)
			{
				g.setColor(130,100,150);
				g.drawString(Integer.toString(this.tileNumber),left + 2,top + 2,Graphics.TOP|Graphics.LEFT);
			}            
		}
		else
		{
			g.setColor(214,212,255);
			g.fillRect(left,top,Tile.tileWidth,Tile.tileHeight);
		}               
	}
	
	public final int getRow()
	{
		// Row and column come from targetIndex, the current board position, not from the image
		// part given by tileNumber.
		return (this.targetIndex - 1) / Tile.maxCols + 1;
	}
	
	public final int getCol()
	{
		return (this.targetIndex - 1) % Tile.maxCols + 1;
	}
	
	public final void setTargetIndex(int targetIndex)
	{
		this.targetIndex = targetIndex;
	}
	
	public final int getTargetIndex()
	{
		return this.targetIndex;
	}
}
