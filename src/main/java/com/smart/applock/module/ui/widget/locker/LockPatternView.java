/*
 * The pattern is kept as an ordered list of cells plus a grid of selected flags. appendCell keeps
 * the two in step as cells are added, and resetPattern clears both. A touch-down clears the old
 * pattern and starts a new one. Each move adds any unselected dot under the finger through
 * addCell, which first inserts a dot jumped over in a straight line. A touch-up hands the listener
 * a copy of the pattern. onSizeChanged computes the cell size that both hit testing and drawing
 * use. onDraw paints the dots, rings around the chosen ones, and the path from the list, plus a
 * segment to the finger while drawing. The Wrong mode overrides stealth and switches to the error
 * colour.
 */
package com.smart.applock.module.ui.widget.locker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.smart.applock.module.ui.theme.PatternLockTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 3 x 3 grid of dots on which the user draws an unlock pattern. Touching a dot starts the
 * pattern; every dot the finger passes is added once, and a dot jumped over in a straight line
 * between two chosen dots is added on the way. Lifting the finger reports the pattern to the
 * listener. In stealth mode the dots and path are not drawn while drawing.
 */
public class LockPatternView extends View {

    /**
     * Nine cells with indexes 0 to 8, so each fits in the single digit patternToString writes.
     */
    public static final int GRID_SIZE = 3;

    /** One dot of the grid. Instances are shared, so cells can be compared with ==. */
    public static final class PatternCell {
        /**
         * Built once. of returns these same objects, so equal coordinates always mean the same
         * instance.
         */
        private static final PatternCell[][] CELLS = new PatternCell[GRID_SIZE][GRID_SIZE];

        static {
            for (int r = 0; r < GRID_SIZE; r++) {
                for (int c = 0; c < GRID_SIZE; c++) {
                    CELLS[r][c] = new PatternCell(r, c);
                }
            }
        }

        private final int row;
        private final int column;

        private PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /** Index 0..8, row by row. */
        public int getIndex() {
            // For example, row 1, column 2 gives 1 * 3 + 2 = 5.
            return row * GRID_SIZE + column;
        }

        public static PatternCell of(int row, int column) {
            if (row < 0 || row >= GRID_SIZE || column < 0 || column >= GRID_SIZE) {
                // Throws instead of returning null; the callers here pass only coordinates already
                // inside the grid.
                throw new IllegalArgumentException("cell out of grid: " + row + "," + column);
            }
            return CELLS[row][column];
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    /**
     * onDraw checks only for Wrong, so Correct and Animate are drawn the same here.
     */
    public enum DisplayMode {
        /** The pattern drawn so far is shown normally. */
        Correct,
        /** The pattern is being replayed. */
        Animate,
        /** The pattern was rejected and is shown in the error colour. */
        Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<PatternCell> pattern);

        void onPatternDetected(List<PatternCell> pattern);
    }

    /** The unlock window's in-app recommendation, offered on a short pattern. */
    public interface AdRecommend {
        boolean checkAdEligibility();

        int initAd();
    }

    private static final int DEFAULT_DOT_COLOR = Color.WHITE;
    private static final int DEFAULT_PATH_COLOR = 0xCCFFFFFF;
    private static final int DEFAULT_WRONG_COLOR = 0xFFFF5252;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * The list holds the drawing order. selected mirrors which cells the list contains, so
     * "already used" is a quick check. Only appendCell and resetPattern change either one.
     */
    private final List<PatternCell> pattern = new ArrayList<>(GRID_SIZE * GRID_SIZE);
    private final boolean[][] selected = new boolean[GRID_SIZE][GRID_SIZE];

    private OnPatternListener onPatternListener;
    private AdRecommend adRecommend;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inStealthMode = false;
    private boolean tactileFeedbackEnabled = true;
    /**
     * True from touch-down until touch-up or cancel. It gates move handling and the trailing
     * segment to the finger in onDraw.
     */
    private boolean patternInProgress = false;

    private int dotColor = DEFAULT_DOT_COLOR;
    private int pathColor = DEFAULT_PATH_COLOR;
    private int wrongColor = DEFAULT_WRONG_COLOR;

    /**
     * Zero until the first size change; set from the content area in onSizeChanged.
     */
    private float cellWidth;
    private float cellHeight;
    /**
     * -1 means no finger is down, and onDraw then draws no trailing segment.
     */
    private float touchX = -1;
    private float touchY = -1;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Round joins and caps smooth the corners where path segments meet at dots.
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    /** The pattern as the digits of its cell indexes, e.g. "0124" for an L drawn from the top left. */
    public static String patternToString(List<PatternCell> pattern) {
        if (pattern == null) {
            return "";
        }
        // Each cell becomes one character from '0' to '8'. Across the top row and down the right
        // column, cells 0, 1, 2, 5 and 8, gives "01258".
        StringBuilder sb = new StringBuilder(pattern.size());
        for (PatternCell cell : pattern) {
            sb.append((char) ('0' + cell.getIndex()));
        }
        return sb.toString();
    }

    /** True when the pattern is non-empty, uses each cell at most once and only cells of the grid. */
    public boolean isValidPattern(List<PatternCell> cells) {
        // More than nine cells can't all be distinct, so a longer list is rejected before the
        // loop.
        if (cells == null || cells.isEmpty() || cells.size() > GRID_SIZE * GRID_SIZE) {
            return false;
        }
        boolean[] used = new boolean[GRID_SIZE * GRID_SIZE];
        for (PatternCell cell : cells) {
            // A null cell or a repeated index fails. getIndex is always 0 to 8 because cells come
            // only from of.
            if (cell == null || used[cell.getIndex()]) {
                return false;
            }
            used[cell.getIndex()] = true;
        }
        return true;
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.onPatternListener = listener;
    }

    public void setAdRecommend(AdRecommend adRecommend) {
        this.adRecommend = adRecommend;
    }

    /** Applies the theme's colours; null restores the defaults. */
    public void setPatternTheme(PatternLockTheme theme) {
        // The view is redrawn right away, so a pattern on screen takes the new colours.
        if (theme == null) {
            dotColor = DEFAULT_DOT_COLOR;
            pathColor = DEFAULT_PATH_COLOR;
            wrongColor = DEFAULT_WRONG_COLOR;
        } else {
            dotColor = theme.getDotColor();
            pathColor = theme.getPathColor();
            wrongColor = theme.getWrongColor();
        }
        invalidate();
    }

    public boolean isInStealthMode() {
        return inStealthMode;
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public boolean isTactileFeedbackEnabled() {
        return tactileFeedbackEnabled;
    }

    /**
     * Read in appendCell each time a cell is added.
     */
    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    /**
     * The mode stays until resetPattern puts it back to Correct, which the next touch-down does.
     */
    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    /**
     * Unlike resetPattern, this also notifies the listener through onPatternCleared.
     */
    public void clearPattern() {
        resetPattern();
        if (onPatternListener != null) {
            onPatternListener.onPatternCleared();
        }
    }

    private void resetPattern() {
        pattern.clear();
        for (int r = 0; r < GRID_SIZE; r++) {
            for (int c = 0; c < GRID_SIZE; c++) {
                selected[r][c] = false;
            }
        }
        displayMode = DisplayMode.Correct;
        patternInProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 240 dp is the fallback side when the parent sets no bound.
        int minSide = (int) (getResources().getDisplayMetrics().density * 240);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = minSide;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = minSide;
        }
        // Any dimension not fixed exactly shrinks to the smaller side. Width AT_MOST 1080 and
        // height AT_MOST 1920 measure as 1080 x 1080.
        int side = Math.min(width, height);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = side;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = side;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Unequal padding can make cells rectangular; drawing and hit radii use the smaller side.
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) GRID_SIZE;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) GRID_SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth + cellWidth / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight + cellHeight / 2f;
    }

    /** The cell whose hit circle holds the point, or null. */
    private PatternCell cellAt(float x, float y) {
        // Each radius is 35% of the smaller cell side. Neighbouring centres are at least one side
        // apart and two radii make 0.7 of it, so the circles never overlap and at most one cell
        // matches.
        float radius = Math.min(cellWidth, cellHeight) * 0.35f;
        for (int r = 0; r < GRID_SIZE; r++) {
            for (int c = 0; c < GRID_SIZE; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    return PatternCell.of(r, c);
                }
            }
        }
        return null;
    }

    private void addCell(PatternCell cell) {
        if (!pattern.isEmpty()) {
            // A cell jumped over in a straight line is added first.
            PatternCell last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dCol = cell.getColumn() - last.getColumn();
            // On a 3 x 3 grid each delta is between -2 and 2, so passing this test means each is 0
            // or ±2. (0,0) to (0,2) adds (0,1), and (0,0) to (2,2) adds (1,1). (0,0) to (2,1) adds
            // nothing.
            if (Math.abs(dRow) != 1 && Math.abs(dCol) != 1 && (dRow % 2 == 0) && (dCol % 2 == 0)) {
                int midRow = last.getRow() + dRow / 2;
                int midCol = last.getColumn() + dCol / 2;
                // A midpoint already in the pattern isn't added again; the line simply crosses it.
                if (!selected[midRow][midCol]) {
                    appendCell(PatternCell.of(midRow, midCol));
                }
            }
        }
        // The target comes after any midpoint, so the list keeps the order the finger passed the
        // dots.
        appendCell(cell);
    }

    private void appendCell(PatternCell cell) {
        selected[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (tactileFeedbackEnabled) {
            // FLAG_IGNORE_GLOBAL_SETTING lets this view's own switch decide, whatever the system's
            // haptic setting.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (onPatternListener != null) {
            // The listener gets a copy, so changing it can't touch the live pattern and later
            // additions don't change it.
            onPatternListener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled view's touches go to its parent.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture wipes the previous pattern and any Wrong display without
                // calling onPatternCleared.
                resetPattern();
                PatternCell first = cellAt(x, y);
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                // Set even when the touch lands between dots, so a later move can still pick up
                // the first cell.
                patternInProgress = true;
                if (first != null) {
                    addCell(first);
                }
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!patternInProgress) {
                    return true;
                }
                PatternCell hit = cellAt(x, y);
                // The selected check keeps each cell to one use; going back over a chosen dot adds
                // nothing.
                if (hit != null && !selected[hit.getRow()][hit.getColumn()]) {
                    addCell(hit);
                }
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!patternInProgress) {
                    return true;
                }
                patternInProgress = false;
                touchX = -1;
                touchY = -1;
                invalidate();
                // A gesture that touches no dot ends without onPatternDetected.
                if (!pattern.isEmpty() && onPatternListener != null) {
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (patternInProgress) {
                    // A cancelled gesture is dropped and reported through onPatternCleared.
                    clearPattern();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minSide = Math.min(cellWidth, cellHeight);
        float dotRadius = minSide * 0.08f;
        float ringRadius = minSide * 0.3f;
        boolean wrong = displayMode == DisplayMode.Wrong;
        // Stealth hides the chosen dots and path, but a Wrong pattern is always shown.
        boolean showPath = !inStealthMode || wrong;
        int activeColor = wrong ? wrongColor : pathColor;

        ringPaint.setStrokeWidth(minSide * 0.02f);
        for (int r = 0; r < GRID_SIZE; r++) {
            for (int c = 0; c < GRID_SIZE; c++) {
                boolean on = selected[r][c] && showPath;
                dotPaint.setColor(on ? activeColor : dotColor);
                // Chosen dots are drawn at 1.5 times the radius with a ring around them.
                canvas.drawCircle(centerX(c), centerY(r), on ? dotRadius * 1.5f : dotRadius, dotPaint);
                if (on) {
                    ringPaint.setColor(activeColor);
                    canvas.drawCircle(centerX(c), centerY(r), ringRadius, ringPaint);
                }
            }
        }

        // With the path hidden or no cell chosen, only the dots are drawn.
        if (!showPath || pattern.isEmpty()) {
            return;
        }
        path.reset();
        pathPaint.setColor(activeColor);
        pathPaint.setStrokeWidth(minSide * 0.06f);
        PatternCell start = pattern.get(0);
        path.moveTo(centerX(start.getColumn()), centerY(start.getRow()));
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell cell = pattern.get(i);
            path.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
        }
        // The segment to the finger appears only while drawing; touch-up clears the flag and sets
        // the coordinates to -1.
        if (patternInProgress && touchX >= 0 && touchY >= 0) {
            path.lineTo(touchX, touchY);
        }
        canvas.drawPath(path, pathPaint);
    }
}
