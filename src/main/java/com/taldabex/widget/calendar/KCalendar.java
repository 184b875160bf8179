/*
 * Draws a month-grid calendar inside a ViewFlipper that holds two page layouts and moves between
 * months on a horizontal swipe. nextMonth and prevMonth change year and month, point currentLayout
 * at the hidden page, refill that page through updateDays, then flip to it with the matching
 * animations and notify the month listener. updateDays walks the grid, fills leading cells from
 * the previous month, then the current month's days, then the next month's days, and stores each
 * cell's yyyy-MM-dd key in dayStrings. Those keys look up dayBgColorMap for a background drawable
 * and dayTagMap for a corner image placed by updateDayTag. Touches reach gestureDetector first,
 * and its onFling callback starts the month change.
 */
package com.taldabex.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sky.sea.cashzineForVietnam.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class KCalendar
  extends ViewFlipper
  implements GestureDetector.OnGestureListener
{
  /**
   * White text for the cell that matches thisday.
   */
  public static final int todayColor = Color.parseColor("#ffffff");
  public static final int dayColor = Color.parseColor("#ffffff");
  /**
   * Opaque light grey for cells that belong to the previous or next month.
   */
  public static final int otherMonthColor = Color.parseColor("#ffcccccc");
  /**
   * Pairs applied through setInAnimation and setOutAnimation just before showNext or showPrevious.
   */
  public Animation nextInAnimation;
  public Animation nextOutAnimation;
  public Animation prevInAnimation;
  public Animation prevOutAnimation;
  /**
   * The two flipper pages; currentLayout alternates between them so the incoming month is filled
   * while the outgoing page is still shown.
   */
  public LinearLayout firstLayout;
  public LinearLayout secondLayout;
  public LinearLayout currentLayout;
  public GestureDetector gestureDetector;
  /**
   * Holds the first day of the shown month in java.util.Date form, with the year counted from 1900
   * and the month from 0.
   */
  public Date currentDate;
  /**
   * Day highlighted with the fixed label; it is compared by date, month and year, so the time of
   * day does not matter.
   */
  public Date thisday;
  /**
   * Grid size read by updateDays; dayStrings and the row and cell children of each page must be at
   * least this large.
   */
  public int rowCount;
  public int columnCount;
  /**
   * Per-cell date keys in the format produced by formatDate, rewritten on every updateDays call.
   */
  public String[][] dayStrings;
  /**
   * Full calendar year, unlike currentDate.getYear(), and a 0-based month; prevMonth and nextMonth
   * rebuild currentDate from these two.
   */
  public int year;
  public int month;
  /**
   * Edge length used to size the tag image at 70 percent of a cell.
   */
  public float cellSize;
  public OnCalendarClickListener onCalendarClickListener;
  public OnMonthChangedListener onCalendarDateChangedListener;
  /**
   * Maps a date key to a drawable resource id that updateDays passes to setBackgroundResource for
   * current-month cells.
   */
  public Map<String, Integer> dayBgColorMap;
  /**
   * Maps a date key to an image resource id that updateDayTag shows in the cell's bottom-right
   * corner.
   */
  public Map<String, Integer> dayTagMap;
  
  protected KCalendar()
  {
    super(null);
  }
  
  /**
   * Left-pads with zeros to width 2 or 4, for example padNumber(7, 2) gives "07" and padNumber(45,
   * 4) gives "0045"; any other width returns the plain number.
   */
  public static String padNumber(int paramInt1, int paramInt2)
  {
    if (paramInt2 == 2)
    {
      if (paramInt1 < 10) {
        return "0" + paramInt1;
      }
    }
    else if (paramInt2 == 4)
    {
      if (paramInt1 < 10) {
        return "000" + paramInt1;
      }
      if ((paramInt1 < 100) && (paramInt1 > 10)) {
        return "00" + paramInt1;
      }
      if ((paramInt1 < 1000) && (paramInt1 > 100)) {
        return "0" + paramInt1;
      }
    }
    return paramInt1 + "";
  }
  
  /**
   * Takes a year counted from 1900 and a 0-based month, as java.util.Date returns them, and gives
   * the number of days in that month.
   */
  public final int getMonthDays(int paramInt1, int paramInt2)
  {
    Calendar localCalendar = Calendar.getInstance();
    // Clearing first leaves the day of month at 1, so setting the month cannot roll over into the
    // following month when the current day is late in the month.
    localCalendar.clear();
    localCalendar.set(1, paramInt1 + 1900);
    localCalendar.set(2, paramInt2);
    return localCalendar.getActualMaximum(5);
  }
  
  /**
   * A cell keeps its TextView at child 0 and an optional tag ImageView at child 1; this reuses,
   * creates or removes that second child to match dayTagMap.
   */
  public final void updateDayTag(RelativeLayout paramRelativeLayout, int paramInt1, int paramInt2)
  {
    int i = paramRelativeLayout.getChildCount();
    if (dayTagMap.get(dayStrings[paramInt1][paramInt2]) != null)
    {
      if (i >= 2) {
        ((ImageView)paramRelativeLayout.getChildAt(1)).setImageResource(dayTagMap.get(dayStrings[paramInt1][paramInt2]).intValue());
        return;
      }
      // The tag is 70 percent of cellSize, aligned to the parent's right and bottom edges with a
      // one-pixel margin.
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams((int)(cellSize * 0.7D), (int)(cellSize * 0.7D));
      localLayoutParams.addRule(11);
      localLayoutParams.addRule(12);
      localLayoutParams.setMargins(0, 0, 1, 1);
      Context localContext = getContext();
      ImageView localImageView = new ImageView(localContext);
      localImageView.setImageResource(dayTagMap.get(dayStrings[paramInt1][paramInt2]).intValue());
      localImageView.setLayoutParams(localLayoutParams);
      localImageView.setBackgroundResource(R.drawable.calendar_bg_tag);
      paramRelativeLayout.addView(localImageView);
      return;
    }
    // With no tag for this date, any tag left from an earlier month is removed so reused cells do
    // not show stale images.
    if (i > 1) {
      paramRelativeLayout.removeView(paramRelativeLayout.getChildAt(1));
    }
  }
  
  /**
   * Must run after currentDate points at the first of a month, because the weekday of that day
   * fixes how many leading cells are needed.
   */
  public final void updateDays()
  {
    // getDay gives the weekday with Sunday as 0, so m equals the number of previous-month cells in
    // row 0.
    int m = currentDate.getDay();
    int n = getMonthDays(currentDate.getYear(), currentDate.getMonth());
    int i = 1;
    int j = 1;
    for (int k = 0; k < rowCount; k++) {
      for (int i1 = 0; i1 < columnCount; i1++)
      {
        // The previous month defaults to December, used when the current month is January and the
        // year steps back by one.
        int i2 = 11;
        // leading cells of the first row show the last days of the previous month
        if ((k == 0) && (i1 == 0) && (m != 0))
        {
          int i3;
          if (currentDate.getMonth() == 0)
          {
            i3 = currentDate.getYear() - 1;
          }
          else
          {
            i3 = currentDate.getYear();
            i2 = currentDate.getMonth() - 1;
          }
          // First leading day number; for a month starting on Wednesday (m = 3) after a 31-day
          // month this gives 29, so the cells read 29, 30, 31.
          int i4 = getMonthDays(i3, i2) - m + 1;
          for (int i5 = 0; i5 < m; i5++)
          {
            int i6 = i4 + i5;
            RelativeLayout localRelativeLayout = getCell(0, i5);
            localRelativeLayout.setGravity(Gravity.CENTER);
            TextView localTextView;
            if (localRelativeLayout.getChildCount() > 0)
            {
              localTextView = (TextView)localRelativeLayout.getChildAt(0);
            }
            else
            {
              LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
              localTextView = new TextView(getContext());
              localTextView.setLayoutParams(localLayoutParams);
              localTextView.setGravity(Gravity.CENTER);
              localRelativeLayout.addView(localTextView);
            }
            localTextView.setText(Integer.toString(i6));
            localTextView.setTextColor(otherMonthColor);
            // Leading cells keep a background only when dayBgColorMap has an entry; otherwise it
            // is cleared to transparent.
            dayStrings[0][i5] = formatDate(new Date(i3, i2, i6));
            if (dayBgColorMap.get(dayStrings[0][i5]) == null) {
              localTextView.setBackgroundColor(Color.TRANSPARENT);
            }
            updateDayTag(localRelativeLayout, 0, i5);
          }
          // Skips the column counter past the leading cells, since the loop's own increment then
          // lands on column m.
          i1 = m - 1;
        }
        else
        {
          RelativeLayout localRelativeLayout = getCell(k, i1);
          localRelativeLayout.setGravity(Gravity.CENTER);
          TextView localTextView;
          if (localRelativeLayout.getChildCount() > 0)
          {
            localTextView = (TextView)localRelativeLayout.getChildAt(0);
          }
          else
          {
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            localTextView = new TextView(getContext());
            localTextView.setLayoutParams(localLayoutParams);
            localTextView.setGravity(Gravity.CENTER);
            localRelativeLayout.addView(localTextView);
          }
          // i counts current-month days and j counts next-month days, so once i passes the month
          // length the remaining cells continue from the 1st of the next month.
          if (i <= n)
          {
            dayStrings[k][i1] = formatDate(new Date(currentDate.getYear(), currentDate.getMonth(), i));
            localTextView.setText(Integer.toString(i));
            // The today cell shows a fixed text label instead of its day number.
            if ((thisday.getDate() == i) && (thisday.getMonth() == currentDate.getMonth()) && (thisday.getYear() == currentDate.getYear()))
            {
              localTextView.setText("今天");
              localTextView.setTextColor(todayColor);
              localTextView.setBackgroundColor(Color.TRANSPARENT);
            }
            else
            {
              localTextView.setTextColor(dayColor);
              localTextView.setBackgroundColor(Color.TRANSPARENT);
            }
            // A listed background overrides the transparent default and forces white text (-1 as
            // an ARGB int).
            if (dayBgColorMap.get(dayStrings[k][i1]) != null)
            {
              localTextView.setTextColor(-1);
              localTextView.setBackgroundResource(dayBgColorMap.get(dayStrings[k][i1]).intValue());
            }
            updateDayTag(localRelativeLayout, k, i1);
            i++;
          }
          else
          {
            // trailing cells show the first days of the next month
            if (currentDate.getMonth() == 11) {
              dayStrings[k][i1] = formatDate(new Date(currentDate.getYear() + 1, 0, j));
            } else {
              dayStrings[k][i1] = formatDate(new Date(currentDate.getYear(), currentDate.getMonth() + 1, j));
            }
            localTextView.setText(Integer.toString(j));
            localTextView.setTextColor(otherMonthColor);
            if (dayBgColorMap.get(dayStrings[k][i1]) == null) {
              localTextView.setBackgroundColor(Color.TRANSPARENT);
            }
            updateDayTag(localRelativeLayout, k, i1);
            j++;
          }
        }
      }
    }
  }
  
  /**
   * Offers every event to the gesture detector before normal dispatch, so swipes are seen even
   * when a child view would take the touch.
   */
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    return ((gestureDetector != null) && (gestureDetector.onTouchEvent(paramMotionEvent))) || (super.dispatchTouchEvent(paramMotionEvent));
  }
  
  /**
   * Builds the yyyy-MM-dd key used by both maps, converting Date's year-from-1900 and 0-based
   * month to the calendar values.
   */
  public final String formatDate(Date paramDate)
  {
    return padNumber(paramDate.getYear() + 1900, 4) + "-" + padNumber(paramDate.getMonth() + 1, 2) + "-" + padNumber(paramDate.getDate(), 2);
  }
  
  public int getCalendarMonth()
  {
    return currentDate.getMonth() + 1;
  }
  
  public int getCalendarYear()
  {
    return currentDate.getYear() + 1900;
  }
  
  /**
   * Child 1 of the current page holds one LinearLayout per row, and each row holds one
   * RelativeLayout per column.
   */
  public final RelativeLayout getCell(int paramInt1, int paramInt2)
  {
    return (RelativeLayout)((LinearLayout)((LinearLayout)currentLayout.getChildAt(1)).getChildAt(paramInt1)).getChildAt(paramInt2);
  }
  
  public Map<String, Integer> getDayBgColorMap()
  {
    return dayBgColorMap;
  }
  
  public OnCalendarClickListener getOnCalendarClickListener()
  {
    return onCalendarClickListener;
  }
  
  public OnMonthChangedListener getOnCalendarDateChangedListener()
  {
    return onCalendarDateChangedListener;
  }
  
  public Date getThisday()
  {
    return thisday;
  }
  
  public boolean onDown(MotionEvent paramMotionEvent)
  {
    return false;
  }
  
  /**
   * A swipe whose horizontal travel exceeds 20 pixels changes the month: moving left shows the
   * next month, moving right the previous one.
   */
  public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    if (paramMotionEvent1.getX() - paramMotionEvent2.getX() > 20.0F)
    {
      nextMonth();
      return false;
    }
    if (paramMotionEvent1.getX() - paramMotionEvent2.getX() < -20.0F) {
      prevMonth();
    }
    return false;
  }
  
  public void onLongPress(MotionEvent paramMotionEvent) {}
  
  public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    return false;
  }
  
  public void onShowPress(MotionEvent paramMotionEvent) {}
  
  public boolean onSingleTapUp(MotionEvent paramMotionEvent)
  {
    return false;
  }
  
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    return gestureDetector.onTouchEvent(paramMotionEvent);
  }
  
  /**
   * Swaps to the hidden page before updateDays, because getCell reads from currentLayout, so the
   * new month is drawn on the page about to appear.
   */
  public synchronized void prevMonth()
  {
    if (currentLayout == firstLayout) {
      currentLayout = secondLayout;
    } else {
      currentLayout = firstLayout;
    }
    setInAnimation(prevInAnimation);
    setOutAnimation(prevOutAnimation);
    // January steps back to December of the previous year.
    if (month == 0)
    {
      year -= 1;
      month = 11;
    }
    else
    {
      month -= 1;
    }
    currentDate = new Date(year - 1900, month, 1);
    updateDays();
    showPrevious();
    if (onCalendarDateChangedListener != null) {
      // The listener receives the full year and a 1-based month.
      onCalendarDateChangedListener.onMonthChanged(year, month + 1);
    }
  }
  
  public void setDayBgColorMap(Map<String, Integer> paramMap)
  {
    dayBgColorMap = paramMap;
  }
  
  public void setOnCalendarClickListener(OnCalendarClickListener paramOnCalendarClickListener)
  {
    onCalendarClickListener = paramOnCalendarClickListener;
  }
  
  public void setOnCalendarDateChangedListener(OnMonthChangedListener paramOnMonthChangedListener)
  {
    onCalendarDateChangedListener = paramOnMonthChangedListener;
  }
  
  public void setThisday(Date paramDate)
  {
    thisday = paramDate;
  }
  
  /**
   * Same steps as prevMonth but moving forward, with December rolling to January of the next year.
   */
  public synchronized void nextMonth()
  {
    if (currentLayout == firstLayout) {
      currentLayout = secondLayout;
    } else {
      currentLayout = firstLayout;
    }
    setInAnimation(nextInAnimation);
    setOutAnimation(nextOutAnimation);
    if (month == 11)
    {
      year += 1;
      month = 0;
    }
    else
    {
      month += 1;
    }
    // Resets to the first of the month so updateDays can read that day's weekday.
    currentDate = new Date(year - 1900, month, 1);
    updateDays();
    showNext();
    if (onCalendarDateChangedListener != null) {
      onCalendarDateChangedListener.onMonthChanged(year, month + 1);
    }
  }
  
  public static abstract interface OnCalendarClickListener {}
  
  /**
   * Called after each month change with the full year and a month numbered 1 to 12.
   */
  public static abstract interface OnMonthChangedListener
  {
    public abstract void onMonthChanged(int paramInt1, int paramInt2);
  }
}
