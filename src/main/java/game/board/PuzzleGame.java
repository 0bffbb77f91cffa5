package game.board;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** @wdoc classhead : sliding puzzle board
 * 
 */

public final class PuzzleGame 
{
	private static final int[] MOVES = {Canvas.UP,Canvas.DOWN,Canvas.LEFT,Canvas.RIGHT};
	private Tile[] tiles;
	private Random random = new Random();
	
	public PuzzleGame()
	{
		Tile.loadBoard("/lambo.png",4,4);
		// tile n starts at index n; tile number tileCount is the blank
		tiles = new Tile[Tile.getCellCount()];
		for(int i = 0; i < tiles.length; i++)
		{
			tiles[i] = new Tile(i + 1,i + 1);
		}
		shuffle();
	}
	
	/** @wdoc Method : shuffle
	@param none
	@return void
*/
	public final void shuffle()
	{
		// only legal moves of the blank, so the board can always be solved
		for(int i = 0; i < 500; i++)
		{
			handleKey(MOVES[random.nextInt(MOVES.length)]);
		}
	}
	
	/** @wdoc Method : handleKey
	@param gameAction
	@return void
*/
	public final void handleKey(int gameAction)
	{
		// tiles never change places in the array, so the blank, numbered tileCount, stays last
		Tile blank = tiles[tiles.length - 1];
		int row = blank.getRow();
		int col = blank.getCol();
		// the tile that slides comes from the side opposite to the direction
		if(gameAction == Canvas.UP) row++;
		else if(gameAction == Canvas.DOWN) row--;
		else if(gameAction == Canvas.LEFT) col++;
		else if(gameAction == Canvas.RIGHT) col--;
		else return;
		if(row < 1 || row > Tile.maxRows || col < 1 || col > Tile.maxCols)
		{
			return;
		}
		int index = Tile.toIndex(row,col);
		tileAt(index).setTargetIndex(blank.getTargetIndex());
		blank.setTargetIndex(index);
	}
	
	/** @wdoc Method : isCompleted
	@param none
	@return boolean
*/
	public final boolean isCompleted()
	{
		for(int i = 0; i < tiles.length; i++)
		{
			if(tiles[i].getTargetIndex() != tiles[i].getTileNumber())
			{
				return false;
			}
		}
		return true;
	}
	
	/** @wdoc Method : draw
	@param canvas
	@param g
	@param left
	@param top
	@return void
*/
	public final void draw(Canvas canvas,Graphics g,int left,int top)
	{
		for(int i = 0; i < tiles.length; i++)
		{
			// Tile.draw narrows the clip and leaves it, so it is reset for every tile.
			g.setClip(0,0,canvas.getWidth(),canvas.getHeight());
			tiles[i].draw(g,left + (tiles[i].getCol() - 1) * Tile.getTileWidth(),top + (tiles[i].getRow() - 1) * Tile.getTileHeight());
		}
	}
	
	/** the tile that stands at index */
	private Tile tileAt(int index)
	{
		for(int i = 0; i < tiles.length; i++)
		{
			if(tiles[i].getTargetIndex() == index)
			{
				return tiles[i];
			}
		}
		return null;
	}
}
