/*
 * Swing slider look built on Metal's slider delegate: it draws the track and thumb from images and
 * colors looked up in UIManager, and draws its own tick marks and label colors. Editable sliders
 * get the usual mouse and keyboard behaviour. Read-only sliders lose track dragging and keyboard
 * actions. The UIManager keys are XOR-masked strings decoded once when the class loads. The color
 * fields are static and shared by all instances; they are filled on the first installUI.
 * WidgetLookAndFeel.defaultsDepth switches between alternate image sets, track placement and fill
 * geometry.
 */
package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalSliderUI;

import com.nokia.laf.painters.Painter;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.UiRefreshListener;
import com.nokia.widgets.util.ComponentUtil;

public class NokiaSliderUI extends MetalSliderUI {
  /**
   * One handler per delegate: added together with helper in installListeners and removed in
   * uninstallListeners.
   */
  protected MouseInputListener mouseHandler = new SliderMouseHandler();
  /**
   * Installed on the slider next to mouseHandler and removed in uninstallListeners, so its
   * lifetime matches the delegate's attachment.
   */
  SliderHelper helper = new SliderHelper();

  /**
   * Inner class, so it reaches the enclosing delegate's slider; it records press state on the
   * slider as a client property.
   */
  public class SliderMouseHandler extends MouseInputAdapter {
    /**
     * Holds two client property keys, filled by the static block below before any handler instance
     * is used.
     */
    private static final String[] propertyKeys = new String[ 2 ];
    static {
      // client property keys are stored XOR-encoded with a five-step cyclic mask
      String[] encoded = { "D\001Z\005FeCC\023Fd\036V\005", "D\001Z\005FeCC\023Fd\036V\005" };
      // "Slider.pressed", "Slider.pressed"
      for( int n = 0; n < encoded.length; n++ ) {
        // Each character is XORed with a mask picked by its position modulo 5, so the mask
        // sequence repeats every five characters; for example index 7 gives 7 % 5 = 2, mask 51.
        char[] chars = encoded[n].toCharArray();
        for( int i = 0; i < chars.length; i++ ) {
          int mask;
          switch( i % 5 ) {
            case 0:
              mask = 23;
              break;
            case 1:
              mask = 109;
              break;
            case 2:
              mask = 51;
              break;
            case 3:
              mask = 97;
              break;
            default:
              mask = 35;
              break;
          }
          // XOR is its own inverse, so masking the result again with the same sequence restores
          // the stored form.
          chars[i] ^= mask;
        }
        // intern returns the pooled canonical instance, so equal keys share one String object.
        propertyKeys[n] = new String( chars ).intern();
      }
    }

    @Override
    public void mouseEntered( MouseEvent e ) {
      // Entry is forwarded to mouseMoved, which this class inherits unchanged from
      // MouseInputAdapter.
      mouseMoved( e );
    }

    @Override
    public void mousePressed( MouseEvent e ) {
      // The value is autoboxed to Boolean.TRUE, and the repaint makes the new state show at once.
      slider.putClientProperty( propertyKeys[1], true );
      slider.repaint();
    }

    @Override
    public void mouseReleased( MouseEvent e ) {
      // The adapter's mouseReleased does nothing; this then stores false under key index 0 and,
      // unlike mousePressed, asks for no repaint.
      super.mouseReleased( e );
      slider.putClientProperty( propertyKeys[0], false );
    }
  }

  /**
   * Each slider gets a new delegate, so helper and mouseHandler are per component while the static
   * colors are shared.
   */
  public static ComponentUI createUI( JComponent c ) {
    return new NokiaSliderUI();
  }

  protected NokiaSliderUI() {
  }

  @Override
  protected void installKeyboardActions( JSlider slider ) {
    // Read-only sliders get no key bindings, so arrow keys cannot change their value; other
    // sliders get Metal's normal actions.
    if( ComponentUtil.isReadOnly( slider ) ) {
      return;
    }
    super.installKeyboardActions( slider );
  }

  /**
   * Shared by every instance and loaded in installUI only while fillColor is null, so later
   * changes to UIManager defaults are not seen.
   */
  protected static Color fillColor;
  protected static Color disabledTickColor;
  protected static Color tickColor;
  public static Color highlightColor;
  public static Color shadowColor;
  public static Color borderColor;
  /**
   * Start offset of horizontal tick lines and of right-to-left vertical ticks; installUI sets it
   * to 2.
   */
  public static int tickY;

  /**
   * 22 UIManager keys, used by fixed index below: for example 5 for the fill color and 20 and 21
   * for the thumb icons.
   */
  private static final String[] uiKeys = new String[ 22 ];
  static {
    // UIManager keys are stored XOR-encoded with a five-step cyclic mask
    String[] encoded = { ",\017\017au\015M\025mq\033\014\021", ",\017\017au\015M\002lc\036\001\012`t9\014\024`w\015\014\023kt", ",\017\017au\015M\022wq\034\010$jb\033\006\024F\177\023\014\024", ",\017\017au\015M\022ls\024 \011i\177\015", ",\017\017au\015M\016lw\027\017\017bx\013", ",\017\017au\015M\022wq\034\010 l|\023", ",\017\017au\015M\020`b\013\012\005d|+\021\007f{2\012\002a|\032", ",\017\017au\015M\002lc\036\001\012`t)\006\024qy\034\002\012Qb\036\000\015G\177\013\027\011h", ",\017\017au\015M\002lc\036\001\012`t7\014\024lj\020\015\022d|+\021\007f{2\012\002a|\032", ",\017\017au\015M\016jb\026\031\011kd\036\0172wq\034\010*`v\013", ",\017\017au\015M\000js\012\020", ",\017\017au\015M\002lc\036\001\012`t)\006\024qy\034\002\012Qb\036\000\015Q\177\017", ",\017\017au\015M\016jb\026\031\011kd\036\0172wq\034\0104lw\027\027", ",\017\017au\015M\002lc\036\001\012`t7\014\024lj\020\015\022d|+\021\007f{3\006\000q", ",\017\017au\015M\020`b\013\012\005d|+\021\007f{=\014\022q\177\022", ",\017\017au\015M\002lc\036\001\012`t7\014\024lj\020\015\022d|+\021\007f{-\012\001md", ",\017\017au\015M\016jb\026\031\011kd\036\0172wq\034\010+lt\033\017\003", ",\017\017au\015M\020`b\013\012\005d|+\021\007f{+\014\026", ",\017\017au\015M\022wq\034\010$ds\024\004\024je\021\007", ",\017\017au\015M\002lc\036\001\012`t)\006\024qy\034\002\012Qb\036\000\015Hy\033\007\012`", ",\017\017au\015M\020`b\013\012\005d|+\013\023hr6\000\011k", ",\017\017au\015M\016jb\026\031\011kd\036\0172me\022\001/f\177\021" };
    // "Slider.shadow", "Slider.disabledForeground", "Slider.trackBorderColor", "Slider.tickColor", "Slider.highlight", "Slider.trackFill", "Slider.verticalTrackMiddle", "Slider.disabledVerticalTrackBottom", "Slider.disabledHorizontalTrackMiddle", "Slider.horizontalTrackLeft", "Slider.focus", "Slider.disabledVerticalTrackTop", "Slider.horizontalTrackRight", "Slider.disabledHorizontalTrackLeft", "Slider.verticalTrackBottom", "Slider.disabledHorizontalTrackRight", "Slider.horizontalTrackMiddle", "Slider.verticalTrackTop", "Slider.trackBackground", "Slider.disabledVerticalTrackMiddle", "Slider.verticalThumbIcon", "Slider.horizontalThumbIcon"
    for( int n = 0; n < encoded.length; n++ ) {
      // Same decoding as propertyKeys but with the mask sequence 127, 99, 102, 5, 16; index 3, for
      // instance, uses mask 5.
      char[] chars = encoded[n].toCharArray();
      for( int i = 0; i < chars.length; i++ ) {
        int mask;
        switch( i % 5 ) {
          case 0:
            mask = 127;
            break;
          case 1:
            mask = 99;
            break;
          case 2:
            mask = 102;
            break;
          case 3:
            mask = 5;
            break;
          default:
            mask = 16;
            break;
        }
        chars[i] ^= mask;
      }
      uiKeys[n] = new String( chars ).intern();
    }
  }

  @Override
  public void installUI( JComponent c ) {
    // A null fillColor means the colors have not been loaded yet; if UIManager has no color for
    // key 5, the block runs again on the next install.
    if( fillColor == null ) {
      fillColor = UIManager.getColor( uiKeys[5] );
      disabledTickColor = UIManager.getColor( uiKeys[1] );
      tickColor = UIManager.getColor( uiKeys[3] );
      highlightColor = UIManager.getColor( uiKeys[4] );
      shadowColor = UIManager.getColor( uiKeys[0] );
      borderColor = UIManager.getColor( uiKeys[2] );
      tickY = 2;
    }
    // The superclass installs defaults, listeners and key actions, and this reaches the
    // installListeners and installKeyboardActions overrides.
    super.installUI( c );
  }

  @Override
  protected void installListeners( JSlider slider ) {
    // The super call first registers Metal's listeners, including trackListener, which the
    // read-only branch then takes off again.
    super.installListeners( slider );
    boolean readOnly = ComponentUtil.isReadOnly( slider );
    if( readOnly ) {
      // Without trackListener, clicking or dragging no longer moves the thumb of a read-only
      // slider.
      slider.removeMouseListener( trackListener );
      slider.removeMouseMotionListener( trackListener );
      // With defaultsDepth nonzero a read-only slider still gets helper and the press handler;
      // with zero it gets neither.
      if( WidgetLookAndFeel.defaultsDepth != 0 ) {
        helper.install( slider );
        slider.addMouseListener( mouseHandler );
      }
    } else {
      helper.install( slider );
      slider.addMouseListener( mouseHandler );
    }
    UiRefreshListener.getInstance().installListener( slider );
    // Read-only sliders have focus traversal keys disabled, so Tab and Shift-Tab arrive as
    // ordinary key events instead of moving focus.
    slider.setFocusTraversalKeysEnabled( !readOnly );
  }

  @Override
  public int getTickLength() {
    if( slider.getOrientation() == JSlider.HORIZONTAL ) {
      // Horizontal adds 2 and vertical adds 7; with tickLength 6 that gives 8 and 13.
      return tickLength + 4 - 2;
    } else {
      return tickLength + 4 + 3;
    }
  }

  @Override
  protected void uninstallListeners( JSlider slider ) {
    super.uninstallListeners( slider );
    // Removal runs on both branches; AWT's removeMouseListener ignores a listener that was never
    // added.
    helper.uninstall( slider );
    slider.removeMouseListener( mouseHandler );
    UiRefreshListener.getInstance().uninstallListener( slider );
  }

  @Override
  protected int getTrackWidth() {
    // One pixel narrower than Metal's track, which feeds into getThumbOverhang and paintTrack.
    return super.getTrackWidth() - 1;
  }

  @Override
  protected Dimension getThumbSize() {
    // Fixed 16 by 16 for both orientations, as a new Dimension on each call.
    Dimension dimension = new Dimension();
    dimension.width = 16;
    dimension.height = 16;
    return dimension;
  }

  @Override
  protected int getThumbOverhang() {
    if( slider.getOrientation() == JSlider.HORIZONTAL ) {
      // Half of the thumb's excess over the track; with track width 7, (int)(16 - 7) / 2 = 9 / 2 =
      // 4 by integer division.
      return ( int )( getThumbSize().getHeight() - getTrackWidth() ) / 2;
    } else {
      return ( int )( getThumbSize().getWidth() - getTrackWidth() ) / 2;
    }
  }

  @Override
  public void update( Graphics g, JComponent c ) {
    // Non-opaque sliders skip background painting and go straight to paint.
    if( c.isOpaque() ) {
      // The background may be a Color subtype that is also a Painter and draws itself.
      if( c.getBackground() instanceof Painter ) {
        Painter bgPainter = ( Painter )c.getBackground();
        bgPainter.paint( g, c );
        bgPainter.paint( g, c, c.getWidth(), c.getHeight() );

        if ( WidgetLookAndFeel.defaultsDepth != 0 ) {
          GradientUtil.paintLocalBounds( c, g );
        }
      } else {
        // Plain color backgrounds get GradientUtil over the component's local bounds.
        GradientUtil.paintLocalBounds( c, g );
      }
    }

    // BasicSliderUI.paint then draws focus, track, ticks, labels and thumb through the overrides
    // below.
    paint( g, c );
  }

  @Override
  protected void paintHorizontalLabel( Graphics g, int i, Component component ) {
    // Null labels are skipped; of the others, only foregrounds that came from UI defaults
    // (UIResource) are replaced with the theme's control info color, so colors set by the
    // application stay.
    if( component != null ) {
      if( component.getForeground() instanceof UIResource ) {
        component.setForeground( WidgetLookAndFeel.getCurrentTheme().getControlInfo() );
      }

      super.paintHorizontalLabel( g, i, component );
    }
  }

  @Override
  protected void paintVerticalLabel( Graphics g, int i, Component component ) {
    // Same rule as paintHorizontalLabel.
    if( component != null ) {
      if( component.getForeground() instanceof UIResource ) {
        component.setForeground( WidgetLookAndFeel.getCurrentTheme().getControlInfo() );
      }

      super.paintVerticalLabel( g, i, component );
    }
  }

  @Override
  public void paintTrack( Graphics g2 ) {
    // Right-to-left affects only where a vertical track is placed.
    boolean RTL = ComponentUtil.isRightToLeft( ( Component )slider );

    // track bounds relative to trackRect: (Ax, Ay) top left, (Cx, Cy) bottom right
    int Ax = 0, Ay = 0, Cx, Cy;
    // All coordinates below are relative to trackRect; the opposite translate at the end puts g2
    // back.
    g2.translate( trackRect.x, trackRect.y );
    if( slider.getOrientation() == JSlider.HORIZONTAL ) {
      // The track's bottom sits one overhang above the rect's bottom; with height 16, overhang 4
      // and track width 7 this gives Cy = 11 and Ay = 5.
      Cy = trackRect.height - 1 - getThumbOverhang();
      Ay = Cy - ( getTrackWidth() - 1 );
      Cx = trackRect.width - 1;
    } else {
      if( RTL ) {
        // Right-to-left puts the track against the right edge; with width 20, overhang 4 and track
        // width 7 this gives Ax = 9 and Cx = 15, unless defaultsDepth is nonzero, which moves it
        // back to the left.
        Ax = trackRect.width - getThumbOverhang() - getTrackWidth();
        Cx = trackRect.width - getThumbOverhang() - 1;
        if( WidgetLookAndFeel.defaultsDepth != 0 ) {
          Ax = getThumbOverhang();
          Cx = getThumbOverhang() + getTrackWidth() - 1;
        }
      } else {
        // With the same numbers, left-to-right gives Ax = 4 and Cx = 10.
        Ax = getThumbOverhang();
        Cx = getThumbOverhang() + getTrackWidth() - 1;
      }
      Cy = trackRect.height - 1;
    }

    if( slider.getOrientation() == JSlider.HORIZONTAL ) {
      ImageIcon left, middle, right;
      // Enabled, editable sliders use images 9, 16 and 12; with defaultsDepth nonzero they use the
      // same images as disabled or read-only sliders.
      if( slider.isEnabled() && !ComponentUtil.isReadOnly( slider ) ) {
        left = ( ImageIcon )UIManager.get( uiKeys[9] );
        middle = ( ImageIcon )UIManager.get( uiKeys[16] );
        right = ( ImageIcon )UIManager.get( uiKeys[12] );
        if( WidgetLookAndFeel.defaultsDepth != 0 ) {
          left = ( ImageIcon )UIManager.get( uiKeys[13] );
          middle = ( ImageIcon )UIManager.get( uiKeys[8] );
          right = ( ImageIcon )UIManager.get( uiKeys[15] );
        }
      } else {
        left = ( ImageIcon )UIManager.get( uiKeys[13] );
        middle = ( ImageIcon )UIManager.get( uiKeys[8] );
        right = ( ImageIcon )UIManager.get( uiKeys[15] );
      }

      // Each value must be an ImageIcon, or the cast fails. The first image is stretched along the
      // track, and the other two are drawn at natural size at the start and end, 2 pixels above
      // Ay.
      g2.drawImage( left.getImage(), Ax, Ay - 2, Cx - Ax - 1, left.getIconHeight(), null );
      g2.drawImage( middle.getImage(), Ax, Ay - 2, middle.getIconWidth(), middle.getIconHeight(), null );
      g2.drawImage( right.getImage(), Cx - 1, Ay - 2, right.getIconWidth(), right.getIconHeight(), null );
    } else {
      ImageIcon left, middle, right;
      if( slider.isEnabled() && !ComponentUtil.isReadOnly( slider ) ) {
        left = ( ImageIcon )UIManager.get( uiKeys[17] );
        middle = ( ImageIcon )UIManager.get( uiKeys[6] );
        right = ( ImageIcon )UIManager.get( uiKeys[14] );
        if( WidgetLookAndFeel.defaultsDepth != 0 ) {
          left = ( ImageIcon )UIManager.get( uiKeys[11] );
          middle = ( ImageIcon )UIManager.get( uiKeys[19] );
          right = ( ImageIcon )UIManager.get( uiKeys[7] );
        }
      } else {
        left = ( ImageIcon )UIManager.get( uiKeys[11] );
        middle = ( ImageIcon )UIManager.get( uiKeys[19] );
        right = ( ImageIcon )UIManager.get( uiKeys[7] );
      }

      // The first image is stretched down the track's height; the others are drawn at natural size
      // at the top and 5 pixels above the bottom.
      g2.drawImage( left.getImage(), Ax, Ay, left.getIconWidth(), Cy - Ay - 1, null );
      g2.drawImage( middle.getImage(), Ax, Ay - 1, middle.getIconWidth(), middle.getIconHeight(), null );
      g2.drawImage( right.getImage(), Ax, Cy - 5, right.getIconWidth(), right.getIconHeight(), null );
    }

    // filledSlider is Metal's fill flag.
    if( filledSlider ) {
      int fillTop, fillBottom, fillLeft, fillRight;

      if( slider.getOrientation() == JSlider.HORIZONTAL ) {
        // Thumb centre relative to the track; with thumbRect.x 50, width 16 and trackRect.x 10,
        // this gives 50 + 8 - 10 = 48.
        int middleOfThumb = thumbRect.x + thumbRect.width / 2 - trackRect.x;
        fillTop = !slider.isEnabled() ? Ay : Ay - 1;
        fillBottom = !slider.isEnabled() ? Cy - 1 : Cy - 1;

        // Not inverted, the fill runs from the left end to the thumb centre; inverted, it runs
        // from the centre to the right end.
        if( !drawInverted() ) {
          fillLeft = !slider.isEnabled() ? Ax : Ax + 1;
          fillRight = middleOfThumb;
        } else {
          fillLeft = middleOfThumb;
          fillRight = !slider.isEnabled() ? Cx - 1 : Cx - 2;
        }
      } else {
        int middleOfThumb = thumbRect.y + thumbRect.height / 2 - trackRect.y;
        fillLeft = !slider.isEnabled() ? Ax : Ax;
        fillRight = !slider.isEnabled() ? Cx - 1 : Cx + 1;

        // Not inverted, the vertical fill runs from the thumb centre to the bottom; with
        // defaultsDepth nonzero it runs from the top to the centre instead.
        if( !drawInverted() ) {
          fillTop = middleOfThumb;
          fillBottom = !slider.isEnabled() ? Cy - 1 : Cy;
          if( WidgetLookAndFeel.defaultsDepth != 0 ) {
            fillTop = !slider.isEnabled() ? Ay : Ay + 1;
            fillBottom = middleOfThumb;
          }

        } else {
          fillTop = !slider.isEnabled() ? Ay : Ay + 1;
          fillBottom = middleOfThumb;
        }
      }

      // The fill is drawn only when the slider is enabled; disabled sliders show just the track
      // images.
      if( slider.isEnabled() ) {
        g2.setColor( fillColor );
        if( slider.getOrientation() == JSlider.HORIZONTAL ) {
          g2.fillRect( fillLeft, fillTop, fillRight - fillLeft, fillBottom - fillTop + 1 );
          // A circle of diameter Cy - Ay rounds the fill's start at the track's left end.
          g2.fillOval( Ax, Ay, Cy - Ay, Cy - Ay );
          g2.setColor( UIManager.getColor( uiKeys[18] ) );
          if( WidgetLookAndFeel.defaultsDepth != 0 ) {
            // The inner rectangle and the circle near the bottom are drawn in color key 18.
            g2.fillRect( fillLeft + 1, fillTop + 1, fillRight - fillLeft, fillBottom - fillTop - 3 );
            g2.fillOval( Ax + 2, Cy - 7, Cx - Ax, Cx - Ax );
            g2.setColor( UIManager.getColor( uiKeys[10] ) );
          }
        } else {
          // Still in fillColor: an inset rectangle and a circle of the track's width placed 7
          // pixels above the bottom.
          g2.fillRect( fillLeft + 1, fillTop + 1, fillRight - fillLeft, fillBottom - fillTop - 3 );
          g2.fillOval( Ax + 2, Cy - 7, Cx - Ax, Cx - Ax );
          g2.setColor( UIManager.getColor( uiKeys[10] ) );
        }
      }
    }
    g2.translate( -trackRect.x, -trackRect.y );
  }

  @Override
  public void setThumbLocation( int x, int y ) {
    // The superclass moves thumbRect and repaints the old and new thumb areas; vertical sliders
    // then also repaint the whole component.
    super.setThumbLocation( x, y );

    if( slider.getOrientation() == JSlider.VERTICAL ) {
      slider.repaint();
    }
  }

  @Override
  protected void paintMinorTickForHorizSlider( Graphics g, Rectangle tickBounds, int x ) {
    // Minor ticks start at tickY and are tickLength / 2 pixels long, since drawLine includes both
    // ends.
    g.setColor( slider.isEnabled() ? tickColor : disabledTickColor );
    g.drawLine( x, tickY, x, tickY + tickLength / 2 - 1 );
  }

  @Override
  protected void paintMajorTickForHorizSlider( Graphics g, Rectangle tickBounds, int x ) {
    g.setColor( slider.isEnabled() ? tickColor : disabledTickColor );
    g.drawLine( x, tickY, x, tickY + ( tickLength - 1 ) );
  }

  @Override
  protected void paintMinorTickForVertSlider( Graphics g, Rectangle tickBounds, int y ) {
    g.setColor( slider.isEnabled() ? tickColor : disabledTickColor );
    if( ComponentUtil.isRightToLeft( ( Component )slider ) ) {
      g.drawLine( tickY, y, tickY + tickLength / 2 - 1, y );
    } else {
      // Left-to-right vertical ticks start at x = 0 instead of tickY, and drawLine's inclusive end
      // makes them one pixel longer than the right-to-left ones.
      g.drawLine( 0, y, tickLength / 2, y );
    }
  }

  @Override
  protected void paintMajorTickForVertSlider( Graphics g, Rectangle tickBounds, int y ) {
    g.setColor( slider.isEnabled() ? tickColor : disabledTickColor );
    if( ComponentUtil.isRightToLeft( ( Component )slider ) ) {
      g.drawLine( tickY, y, tickY + ( tickLength - 1 ), y );
    } else {
      // A major tick from 0 to tickLength covers tickLength + 1 pixels, while the right-to-left
      // branch covers tickLength.
      g.drawLine( 0, y, tickLength, y );
    }
  }

  @Override
  public void paintThumb( Graphics g ) {
    if( slider.getOrientation() == JSlider.HORIZONTAL ) {
      // The icon is drawn unscaled at thumbRect's corner; a missing key 21 or 20 makes getIcon
      // return null and the call fails.
      UIManager.getIcon( uiKeys[21] ).paintIcon( slider, g, thumbRect.x, thumbRect.y );
    } else {
      UIManager.getIcon( uiKeys[20] ).paintIcon( slider, g, thumbRect.x, thumbRect.y );
    }
  }
}
