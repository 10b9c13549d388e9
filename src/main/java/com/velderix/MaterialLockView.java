/*
 * draws a 3x3 grid of dots with their centres at (2c+1)/6 of the width and height, records the
 * dots the finger passes in pattern, and onDraw joins them with lines; the listener is called on
 * finger-up, and pattern stays on screen until the next touch-down or clearPattern.
 */
package com.velderix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/*
3x3 pattern view: the finger joins the dots, and on finger-up the listener gets the cells in order
and the same pattern as a plain string of the cells' numbers 1-9
 */
public class MaterialLockView extends View {
    /**
     * the touched cells in order, with no repeats; onDraw colours these dots and links them.
     */
    private final List<Cell> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    /**
     * the last touch point; onDraw runs the loose end of the line to it.
     */
    private float fingerX, fingerY;

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setColor(Color.parseColor("#6600cc"));
        pathPaint.setStrokeWidth(12);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern.clear();
        invalidate();
    }

    private float centerX(int column) {
        // with a 300 px wide view, columns 0, 1 and 2 give centres at 50, 150 and 250, the middles
        // of three equal columns.
        return getWidth() * (column * 2 + 1) / 6f;
    }

    private float centerY(int row) {
        return getHeight() * (row * 2 + 1) / 6f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pattern.clear();
        }
        // a cell is hit when the finger comes within a third of a cell from its dot
        float radius = Math.min(getWidth(), getHeight()) / 9f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                Cell cell = new Cell(row, column);
                // every event tests all nine dots; contains uses Cell.equals, so a dot crossed
                // again is not added a second time.
                if (Math.hypot(fingerX - centerX(column), fingerY - centerY(row)) < radius && !pattern.contains(cell)) {
                    pattern.add(cell);
                }
            }
        }
        // the listener runs only on finger-up with at least one cell; for cells (0,0), (0,1) and
        // (1,1) the string is "125".
        if (event.getAction() == MotionEvent.ACTION_UP && !pattern.isEmpty() && listener != null) {
            StringBuilder simple = new StringBuilder();
            for (Cell cell : pattern) {
                simple.append(cell.row * 3 + cell.column + 1);
            }
            // the listener gets a copy, so a later clearPattern doesn't empty its list.
            listener.onPatternDetected(new ArrayList<>(pattern), simple.toString());
        }
        invalidate();
        // consuming the down event is what makes the view receive the move and up events that
        // follow.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 30f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(pattern.contains(new Cell(row, column)) ? pathPaint.getColor() : Color.GRAY);
                canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
            }
        }
        // each line runs from a cell to the next one, and the last runs to the finger, so after
        // finger-up it ends where the finger left the screen.
        for (int i = 0; i < pattern.size(); i++) {
            Cell from = pattern.get(i);
            float toX = i + 1 < pattern.size() ? centerX(pattern.get(i + 1).column) : fingerX;
            float toY = i + 1 < pattern.size() ? centerY(pattern.get(i + 1).row) : fingerY;
            canvas.drawLine(centerX(from.column), centerY(from.row), toX, toY, pathPaint);
        }
    }

    public static class Cell {
        public final int row, column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            // row*3+column gives 0 to 8, a distinct value for each grid cell and the same for
            // equal cells, as HashMap and contains need.
            return row * 3 + column;
        }
    }

    /**
     * a class, not an interface: callers override onPatternDetected, and the default does nothing.
     */
    public static class OnPatternListener {
        public void onPatternDetected(List<Cell> pattern, String SimplePattern) {
        }
    }
}
