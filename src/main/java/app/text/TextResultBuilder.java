/*
 * Converts an array of raw lines into a Text result. buildText groups the lines into blocks and
 * orders them, maps each line into a Text.Line through a MatrixTransformer, and computes a
 * four-corner outline in the rotation frame of the block's first line. mostCommonLanguage picks
 * one string per block from the block's lines.
 */
package app.text;

import android.graphics.Matrix;
import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.internal.mlkit_vision_text_common.zzf;
import com.google.android.gms.internal.mlkit_vision_text_common.zzl;
import com.google.mlkit.vision.text.Text;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mlcommon.ImmutableList;
import mlcommon.Joiner;
import mlcommon.ListBuilder;
import mlcommon.Lists;
import mlcommon.Strings;

abstract class TextResultBuilder {

  static final Joiner NEWLINE_JOINER = Joiner.on("\n");
  /**
   * Collections.max uses this comparator to decide which counted entry mostCommonLanguage returns.
   */
  private static final Comparator LANGUAGE_ORDER = LanguageComparators.ORDER;

  static Text buildText(zzl[] rawLines, Matrix matrix) {
    // Group the raw lines into blocks, ordered by their index inside each block.
    SparseArray blocksByIndex = new SparseArray();
    for (zzl rawLine : rawLines) {
      // Lines are keyed first by j and then by k inside the block. SparseArray keeps its keys
      // sorted, so the loops below run in ascending order of both keys, whatever order the input
      // has.
      int blockIndex = rawLine.j;
      SparseArray blockLines = (SparseArray) blocksByIndex.get(blockIndex);
      if (blockLines == null) {
        blockLines = new SparseArray();
        blocksByIndex.append(blockIndex, blockLines);
      }
      // A later line with the same j and k replaces the earlier one.
      blockLines.append(rawLine.k, rawLine);
    }
    ListBuilder blocksBuilder = ImmutableList.builder();
    for (int blockPos = 0; blockPos < blocksByIndex.size(); blockPos++) {
      SparseArray blockLines = (SparseArray) blocksByIndex.valueAt(blockPos);
      ListBuilder linesBuilder = ImmutableList.builder();
      for (int linePos = 0; linePos < blockLines.size(); linePos++) {
        linesBuilder.add((zzl) blockLines.valueAt(linePos));
      }
      ImmutableList blockRawLines = linesBuilder.build();
      List textLines = Lists.transform(blockRawLines, new MatrixTransformer(matrix));
      // A block is created only when a line is added to it, so index 0 always exists. Its box
      // supplies the origin and angle for the whole block.
      zzf firstBox = ((zzl) blockRawLines.get(0)).b;
      Iterator lineIterator = blockRawLines.listIterator(0);
      // The bounds start at the int extremes so that the first corner always replaces them.
      int minY = Integer.MAX_VALUE;
      int minX = Integer.MAX_VALUE;
      int maxX = Integer.MIN_VALUE;
      int maxY = Integer.MIN_VALUE;
      // Bounding box of all lines, measured in the frame rotated by the first line's angle.
      while (lineIterator.hasNext()) {
        zzf box = ((zzl) lineIterator.next()).b;
        int originX = firstBox.a;
        int originY = firstBox.b;
        double sin = Math.sin(Math.toRadians(firstBox.e));
        double cos = Math.cos(Math.toRadians(firstBox.e));
        Point[] corners = new Point[4];
        corners[0] = new Point(box.a, box.b);
        // Coordinates become relative to the first box's a, b point.
        corners[0].offset(-originX, -originY);
        Point point = corners[0];
        int x = point.x;
        int y = point.y;
        // Rotates by the negative of the first box's e value, which is read as degrees.
        point.x = (int) ((x * cos) + (y * sin));
        point.y = (int) ((x * (-sin)) + (y * cos));
        // The other three corners are laid out axis-aligned from corner 0 using c and d, so every
        // box is treated as sharing the first box's angle; the int casts truncate toward zero.
        corners[1] = new Point(point.x + box.c, point.y);
        corners[2] = new Point(corners[0].x + box.c, corners[0].y + box.d);
        corners[3] = new Point(corners[0].x, corners[0].y + box.d);
        for (int i = 0; i < 4; i++) {
          Point corner = corners[i];
          minX = Math.min(minX, corner.x);
          minY = Math.min(minY, corner.y);
          maxX = Math.max(maxX, corner.x);
          maxY = Math.max(maxY, corner.y);
        }
      }
      // Rotate the box back and move it to the first line's origin.
      int originX = firstBox.a;
      int originY = firstBox.b;
      double sin = Math.sin(Math.toRadians(firstBox.e));
      double cos = Math.cos(Math.toRadians(firstBox.e));
      Point[] blockCorners = new Point[4];
      blockCorners[0] = new Point(minX, minY);
      blockCorners[1] = new Point(maxX, minY);
      blockCorners[2] = new Point(maxX, maxY);
      blockCorners[3] = new Point(minX, maxY);
      for (int i = 0; i < 4; i++) {
        Point corner = blockCorners[i];
        int x = corner.x;
        int y = corner.y;
        // This is the inverse rotation, by the positive angle. For example, with angle 0 and the
        // first box at (100,50), boxes (100,50,80,20) and (100,75,60,20) give relative bounds from
        // (0,0) to (80,45), so the block corners are (100,50), (180,50), (180,95) and (100,95).
        corner.x = (int) ((x * cos) - (y * sin));
        corner.y = (int) ((x * sin) + (y * cos));
        corner.offset(originX, originY);
      }
      // The same mutable Point objects back both the polygon and the stored corner list.
      List cornerPoints = Arrays.asList(blockCorners);
      // The block text joins the lines' d() strings with newlines.
      blocksBuilder.add(new Text.TextBlock(NEWLINE_JOINER.join(Lists.transform(textLines, textLine -> ((Text.Line) textLine).d())),
          PolygonFactory.create(cornerPoints), cornerPoints, mostCommonLanguage(textLines), matrix, textLines));
    }
    ImmutableList blocks = blocksBuilder.build();
    // When rawLines is empty, no blocks are built and the Text holds an empty block list.
    return new Text(NEWLINE_JOINER.join(Lists.transform(blocks, block -> ((Text.TextBlock) block).e())), blocks);
  }

  private static String mostCommonLanguage(List list) {
    HashMap counts = new HashMap();
    Iterator it = list.iterator();
    while (it.hasNext()) {
      String language = ((Text.Line) it.next()).b();
      Integer count = (Integer) counts.get(language);
      // A missing key starts at 0, and a null b() value is counted under a null key, which HashMap
      // allows.
      counts.put(language, Integer.valueOf((count != null ? count.intValue() : 0) + 1));
    }
    Set entries = counts.entrySet();
    // This check must come first because Collections.max throws NoSuchElementException on an empty
    // collection; only an empty line list reaches it.
    if (entries.isEmpty()) {
      return "und";
    }
    String mostCommon = (String) ((Map.Entry) Collections.max(entries, LANGUAGE_ORDER)).getKey();
    // A null or empty winning key also falls back to "und".
    return Strings.isNullOrEmpty(mostCommon) ? "und" : mostCommon;
  }
}
