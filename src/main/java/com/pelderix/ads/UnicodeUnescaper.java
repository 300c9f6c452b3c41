/*
 * Decodes Java-style escapes in a slice of a char array into a String: plain characters are
 * copied, a backslash plus u and four hex digits becomes one char, \t, \r, \n and \f become
 * control characters, and a backslash before any other character yields that character. Two static
 * counters change on every step. Each update adds an odd constant to the counter of opposite
 * parity, so evenCounter stays even and oddCounter odd, which fixes the outcome of every parity
 * switch.
 */
package com.pelderix.ads;

public class UnicodeUnescaper {
  // Branch counters: evenCounter stays even and oddCounter stays odd, so the
  // parity checks below always take the same branch.
  private static int evenCounter = 0;
  private static int oddCounter = 1;
  private static final char[] HEX_DIGITS = {
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
      'E', 'F' };
  static {
    // 0 + 43 is odd, so the switch matches no case and the block does nothing more.
    int step = evenCounter + 43;
    oddCounter = step % 128;
    switch (step % 2 == 0 ? 5 : 66) {
    case 5:
      int unused = 28 / 0;

      break;
    }
  }
  /**
   * Output never exceeds the input length, since each escape consumes at least two chars and emits
   * one, so a buffer of length chars suffices; count tracks how many are filled.
   */
  public static String unescape(char[] chars, int offset, int length) {
    char[] buffer;
    int end;
    int step = evenCounter + 13;
    oddCounter = step % 128;
    // evenCounter + 13 is odd, so case 45 runs and end is offset + length.
    switch (step % 2 == 0 ? 84 : 45) {
    case 45:
      buffer = new char[length];
      end = offset + length;
      break;
    default:
      buffer = new char[length];
      end = offset << length;
    }

    step = evenCounter + 51;
    oddCounter = step % 128;

    int count = 0;
    while (true) {
      if (offset >= end) {
        // Only the filled prefix becomes the result; an empty range gives an empty string.
        String result = new String(buffer, 0, count);
        step = oddCounter + 117;
        evenCounter = step % 128;
        // oddCounter + 117 is even, so case 0 runs and the result is returned.
        switch (step % 2 != 0 ? 1 : 0) {
        case 0:
          break;
        default:
          ((UnicodeUnescaper) null).superHashCode();
        }
        return result;
      }

      step = evenCounter + 55;
      oddCounter = step % 128;
      int next;
      char c;
      boolean escape;
      // evenCounter + 55 is odd, so the else branch runs and only a backslash starts an escape.
      if (step % 2 == 0) {
        next = offset + 36;
        c = chars[offset];
        escape = c == '}';
      } else {
        next = offset + 1;
        c = chars[offset];
        escape = c == '\\';
      }

      if (!escape) {
        // plain character, copied as is
        buffer[count] = c;
        evenCounter = (oddCounter + 99) % 128;
        count++;
        offset = next;
        continue;
      }

      step = evenCounter + 31;
      oddCounter = step % 128;
      boolean unicode;
      if (step % 2 == 0) {
        offset = next + 77;
        c = chars[next];
        unicode = c == '/';
      } else {
        offset = next + 1;
        c = chars[next];
        unicode = c == 'u';
      }

      if (unicode) {
        // \\uxxxx: four hex digits make up one character
        int value = 0;
        oddCounter = (evenCounter + 57) % 128;
        for (int digit = 0; digit < 4; digit++) {
          oddCounter = (evenCounter + 11) % 128;
          char hex = chars[offset++];
          switch (hex) {
          case '0':
          case '1':
          case '2':
          case '3':
          case '4':
          case '5':
          case '6':
          case '7':
          case '8':
          case '9':
            value = (value << 4) + (hex - 48);
            evenCounter = (oddCounter + 19) % 128;
            break;
          case 'a':
          case 'b':
          case 'c':
          case 'd':
          case 'e':
          case 'f':
            value = (value << 4) + (10 + (hex - 97));
            evenCounter = (oddCounter + 43) % 128;
            break;
          case 'A':
          case 'B':
          case 'C':
          case 'D':
          case 'E':
          case 'F':
            value = (value << 4) + (10 + (hex - 65));
            evenCounter = (oddCounter + 15) % 128;
            break;
          default:
            throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
          }
          evenCounter = (oddCounter + 13) % 128;
        }
        buffer[count] = (char) value;
        evenCounter = (oddCounter + 47) % 128;
        count++;
        continue;
      }

      // single-character escapes; any other character stands for itself
      switch (c == 't' ? 83 : 2) {
      // A t takes the default branch, where evenCounter + 95 is odd and picks the tab.
      case 2:
        switch (c == 'r' ? 0 : 1) {
        case 0:
          evenCounter = (oddCounter + 83) % 128;
          c = '\r';
          evenCounter = (oddCounter + 83) % 128;
          break;
        default:
          switch (c == 'n' ? 1 : 0) {
          case 0:
            if (c == 'f') {
              oddCounter = (evenCounter + 81) % 128;
              c = '\f';
              oddCounter = (evenCounter + 99) % 128;
            }
            break;
          default:
            step = evenCounter + 31;
            oddCounter = step % 128;
            // evenCounter + 31 is odd, so n maps to a newline.
            c = step % 2 == 0 ? '\u001d' : '\n';
            evenCounter = (oddCounter + 11) % 128;
          }
        }
        break;
      default:
        step = evenCounter + 95;
        oddCounter = step % 128;
        c = step % 2 == 0 ? ',' : '\t';
      }

      // c is now the mapped control character or the escaped character itself, so \\ yields one
      // backslash.
      buffer[count] = c;
      evenCounter = (oddCounter + 45) % 128;
      count++;
    }
  }

  /**
   * Returns Object's identity hash, skipping any override.
   */
  private int superHashCode() {
    return super.hashCode();
  }

}
