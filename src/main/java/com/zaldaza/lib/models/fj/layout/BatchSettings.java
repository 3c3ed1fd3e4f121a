package com.zaldaza.lib.models.fj.layout;

/**
 * A layout's batch output settings: the destination (in its FCML form), the output options and
 * the tile geometry.
 */
public class BatchSettings {

    public enum TileOrder {
        ACROSS, DOWN
    }

    public enum Direction {
        ROWS, COLUMNS
    }

    public String destination;
    public boolean commandLineBatch;
    public int length = 1;
    public boolean separatePages;
    public boolean append;
    private TileOrder fTileOrder = TileOrder.ACROSS;
    private Direction fDirection = Direction.ROWS;

    public TileOrder getTileOrder() {
        return fTileOrder;
    }

    public void setTileOrder(TileOrder tileOrder) {
        fTileOrder = tileOrder;
    }

    public Direction getDirection() {
        return fDirection;
    }

    public void setDirection(Direction direction) {
        fDirection = direction;
    }
}
