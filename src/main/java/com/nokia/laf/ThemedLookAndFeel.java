package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyEventPostProcessor;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

import com.nokia.laf.borders.ButtonBorder2;
import com.nokia.laf.borders.ComboBorder;
import com.nokia.laf.borders.DialogBorder;
import com.nokia.laf.borders.FieldBorder;
import com.nokia.laf.borders.FilterBorder;
import com.nokia.laf.borders.IconBorder;
import com.nokia.laf.borders.MenuItemBorder;
import com.nokia.laf.borders.PaddedBorder;
import com.nokia.laf.borders.RoundRectBorder;
import com.nokia.laf.borders.ScrollPaneBorder;
import com.nokia.laf.borders.TableBorder;
import com.nokia.laf.borders.WindowDecorationBorder;
import com.nokia.laf.painters.FillPainter;
import com.nokia.laf.painters.PainterColor;
import com.nokia.laf.scrollbar.ScrollBarStyle;
import com.nokia.laf.table.FilterHeaderPanel;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.WidgetBorders;
import com.nokia.widgets.icons.DefaultIcons;
import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.icons.PlaceholderIcon;
import com.nokia.widgets.icons.ScaledIcon;
import com.nokia.widgets.util.DisplayProfile;
import com.nokia.widgets.util.ResourceUtil;

/**
 * Look and feel built on top of the Metal look and feel.
 */
public class ThemedLookAndFeel 
extends MetalLookAndFeel
implements KeyEventPostProcessor, PropertyChangeListener {

    public static final String installedName;

    private static boolean initialized;
    private static int activeCount;
    private static PropertyChangeListener defaultsListener;

    private static JFrame frame;

    public static int defaultsDepth;

    private static final String[] strings;

    private static class BrightnessImageFilter extends RGBImageFilter {

        private float offset;
        private float scale;

        /**
         * Maps the gray level of each pixel linearly onto the range
         * from start to end.
         *
         * @param start the output level for black
         * @param end the output level for white
         */
        BrightnessImageFilter(int start, int end) {
            canFilterIndexColorModel = true;
            offset = start;
            scale = (end - start)/255f;
        }

        @Override
        public int filterRGB(int x, int y, int rgb) {
                //Use the ITU-R BT.709 luma standard for gray-scale convertion
            final int g = Math.min(255, (int)((((rgb >> 16)&0xFF)*0.2125f +
                                    ((rgb >> 8)&0xFF)*0.7154f +
                                    ((rgb&0xFF)*0.0721f)+0.5f)*scale+offset));
            return (rgb & 0xFF000000) | (g<<16) | (g<<8) | (g << 0);
        }
    }

    /**
     * Puts the component defaults of this look and feel into the given table.
     */
    @Override
    protected void initComponentDefaults(UIDefaults table) {

        final int localDepth = defaultsDepth;
        super.initComponentDefaults(table);

        Icon baseIcon = IconFactory.getMenuCheckIcon();

        InsetsUIResource menuBorderInsets = new InsetsUIResource(3,0,4,2);
        InsetsUIResource menuItemBorderInsets = new InsetsUIResource(0,0,0,2);

        Border buttonOutsideBorder      = BorderFactory2.createButtonOutsideBorder();
        Border nropButtonBorder         = BorderFactory2.createToggleButtonBorder();
        Border inputTextInsideBorder    = BorderFactory2.createInputTextInsideBorder();
        Icon arrowIcon                  = IconFactory.getArrowIcon();
        ButtonBorder2 buttonInsideBorder = new ButtonBorder2();
        Border toolBorder               = BorderFactory2.createToolBorder();
        DefaultIcons blankIcon16x16     = new DefaultIcons(16, 16);

        UIDefaults.ActiveValue genericGAV = new UIDefaults.ActiveValue() {
          @Override public Object createValue(UIDefaults table) {
            return new ComponentRenderers.DefaultRenderer();
          }
        };
        BorderUIResource tooltipBorder  = new BorderUIResource(
                BorderFactory.createCompoundBorder(new RoundRectBorder(),
                    BorderFactory.createEmptyBorder(3, 5, 2, 5)));

        //Colors
        Color[] buttonDefaultFilled     = {
            LafUtil.parseColor(strings[694]),
            LafUtil.parseColor(strings[210])
        };

        Color[] mouseRolloverFilled     = {
            LafUtil.parseColor(strings[1132]),
            LafUtil.parseColor(strings[932])
        };

        Color[] buttonMouseDownFilled   = {
            LafUtil.parseColor(strings[378]),
            LafUtil.parseColor(strings[1183])
        };

        Color[] disabledFilled          = {
            LafUtil.parseColor(strings[1107]),
            LafUtil.parseColor(strings[1135])
        };

        Color[] unselectedFilled        = {
            new ColorUIResource(238, 238, 238),         //eeeeee
            new ColorUIResource(232, 232, 232)          //e8e8e8
        };

        Color[] defaultFilled           = unselectedFilled;

        ColorUIResource whiteFilled     = new ColorUIResource(0xFF, 0xFF, 0xFF);

        Color[] selectionFilled         = {
            LafUtil.parseColor(strings[667]),
            LafUtil.parseColor(strings[438])
        };

        Color[] defaultToolBarBackgroundColor = buttonDefaultFilled;
        Color[] toolBarMouseRolloverBackgroundColor = mouseRolloverFilled;
        Color[] toolBarSelectionBackgroundColor = selectionFilled;

        Color[] defaultButtonBackgroundColor = {
            new ColorUIResource(0xF4, 0xF4, 0xF4),
            new ColorUIResource(0xEA, 0xEA, 0xEA),

            new ColorUIResource(0xDA, 0xDA, 0xDA),
            new ColorUIResource(0xD5, 0xD5, 0xD5)
        };

        Color[] defaultButtonMouseRolloverBackgroundColor = {
            whiteFilled,
            whiteFilled,

            new ColorUIResource(0xF2, 0xF2, 0xF2),
            new ColorUIResource(0xED, 0xED, 0xED)
        };

        Color[] defaultButtonBorderColor    = {
            new ColorUIResource(0xCC, 0xCC, 0xCC),
            new ColorUIResource(0xC8, 0xC8, 0xC8),

            new ColorUIResource(0xB4, 0xB4, 0xB4),
            new ColorUIResource(0xB0, 0xB0, 0xB0)
        };

        Color[] defaultButtonSelectionBackgroundColor = {
            new ColorUIResource(0xF9, 0xF9, 0xF9),
            new ColorUIResource(0xEB, 0xEB, 0xEB),

            new ColorUIResource(0xDA, 0xDA, 0xDA),
            new ColorUIResource(0xD0, 0xD0, 0xD0)
        };

        Color[] defaultCheckButtonBackgroundColor = {
            whiteFilled,    //top
            whiteFilled,    //top
            new ColorUIResource(0xF2, 0xF2, 0xF2),    //*
            new ColorUIResource(0xEA, 0xEA, 0xEA)     //bottom
        };

        Color[] defaultScrollBarTrackColor = {
            new ColorUIResource(0xD6, 0xD6, 0xD6),
            new ColorUIResource(0xC8, 0xC8, 0xC8),

            new ColorUIResource(0xB4, 0xB4, 0xB4),
            new ColorUIResource(0xAE, 0xAE, 0xAE)
        };

        Color[] defaultScrollBarSelectionBackgroundColor = {
            new ColorUIResource(0xF8, 0xF8, 0xF8),
            new ColorUIResource(0xEB, 0xEB, 0xEB),

            new ColorUIResource(0xDA, 0xDA, 0xDA),
            new ColorUIResource(0xD3, 0xD3, 0xD3)
        };

        Color[] defaultScrollBarMouseRolloverBackgroundColor = {
            whiteFilled,
            whiteFilled,

            new ColorUIResource(0xF2, 0xF2, 0xF2),
            new ColorUIResource(0xEB, 0xEB, 0xEB)
        };

        Color[] selectionArrowsFilled = {
            new ColorUIResource(190, 217, 253), //BED9FD
            new ColorUIResource(139, 172, 245)  //8baaf5
        };

        Color[] listControlsMouseRolloverFilled = {
            new ColorUIResource(210, 226, 248), //d2e2f8
            new ColorUIResource(183, 202, 244)
        };

        Color[] scrollBarMouseDownFilled    = {
            new ColorUIResource(255, 240, 0),   //fff000
            new ColorUIResource(253, 213, 146)  //fdd592
        };

        Color[] tooltipFilled    = {
            new ColorUIResource(167, 166, 191), //a7a6bf
            new ColorUIResource(254, 254, 254)  //fefefe
        };

        Color[] dialogBorderColors = {
            Palette.getBaseColor(),
            Palette.getBaseColor(),
            Palette.getBaseColor(),
            Palette.getBaseColor()
        };

        Color[] dialogBackgroundColors = {
            new Color(248, 248, 248, 222),
            new Color(205, 225, 250, 222),
            new Color(205, 225, 250, 222),
            new Color(205, 225, 250, 222),
        };

        Color[] disabledDialogBorderColors = {
            new ColorUIResource(0xD3, 0xD3, 0xDF),
            whiteFilled
        };

        ImageIcon opaqueQuestionImageIcon = new ImageIcon(ThemedLookAndFeel.class.getResource(
                    strings[680]));

        InsetsUIResource defaultMargin = new InsetsUIResource(4,5,3,5);
        ColorUIResource systemControlTextColor = null;
        try {
            final Color test = LafUtil.parseColor(System.getProperty(strings[1365]));
            if(test!=null) {
                systemControlTextColor = new ColorUIResource(test);
            }
        } catch (Exception ex) {
        }

        final Color[] shadowColorsLong = createAlphaColors(6, 9, 7);
        final Color[] shadowColors = {
            new Color(0, 0, 0, 4),
            new Color(0, 0, 0, 6),
            new Color(0, 0, 0, 12)
        };

        ColorUIResource textSelectionColor  = new ColorUIResource(LafUtil.parseColor(
                    strings[1209]));

        final Color customSelectionColor      = LafUtil.parseColor(strings[513]);
        ColorUIResource menuBackground      = new ColorUIResource(LafUtil.parseColor(
                    strings[283]));
        final Color[] shadowBorderColors    = {
            LafUtil.shade(5),
            LafUtil.shade(15),
            LafUtil.shade(26),
            LafUtil.shade(37),
            LafUtil.shade(48),
            LafUtil.shade(60),
            LafUtil.shade(75),
            LafUtil.shade(92)
        };

            //the ramp in reverse order, whole and from its fifth entry on
        final List<Color> rampList = Arrays.asList(createAlphaColors(7, 9, 8));
        Collections.reverse(rampList);
        final Color[] reversedRamp = rampList.toArray(new Color[shadowBorderColors.length]);
        final Color[] reversedRampTail = rampList.subList(4, rampList.size()).toArray(new Color[4]);

        final int customAlphaValue = 185;
        final Color customLightHoverColor = new Color(255,255,255,170);
        final Color paleAlpha = new Color(235,236,239, customAlphaValue);             ///ebecef
        final Color softBlueAlpha = new Color(229,230,232, customAlphaValue);     //e5e6e8
        final Color alphaUnselectedEdge     = new Color(216,217,219, customAlphaValue);     //d8d9db
        final Color alphaCheckBorder = new Color(196,196,199, customAlphaValue);      //c4c4c7
        final Color alphaRadioBorder = new Color(183,183,186, customAlphaValue);      //b7b7ba

        final ColorUIResource menuDefaultText = new ColorUIResource(LafUtil.parseColor(
                    strings[1129]));
        final Color[] iconicViewBackground = createAlphaColors(42, -4, 10);
        UIDefaults.ActiveValue filterPanelGAV = new UIDefaults.ActiveValue() {
          @Override public Object createValue(UIDefaults table) {
            return new FilterHeaderPanel();
          }
        };
        final Color[] autoHyperlinkColors = {
            LafUtil.parseColor(strings[926]),
            LafUtil.parseColor(strings[1228])
        };
        final ColorUIResource qlLabelText = new ColorUIResource(LafUtil.parseColor(
                    strings[947]));
        final WindowDecorationBorder windowBorder = new WindowDecorationBorder();
        final ColorUIResource contrastColor =
                DisplayProfile.isHighContrast() ? getBlack() : getWhite();

        final Object[] addedColorArray = {
            strings[232], BorderFactory2.createTextFieldBorder(),
            strings[471], 9,
            strings[862], 0,
            strings[795], BorderFactory2.createFieldBorder(),
            strings[431], Palette.highlight,
            strings[187], Palette.shadow,
            strings[191], Palette.defaultFont,
            strings[435], Palette.lightShadow,
            strings[965], Palette.getTextColor(),
            strings[185], Boolean.TRUE,
            strings[1102], getFocusColor(),
            strings[403], getFocusColor(),
            strings[1247], 7,
            strings[1154], Palette.getFieldBackground(),
            strings[240], Palette.accentColor,
            strings[1115], new ColorUIResource(LafUtil.parseColor(strings[351])),
            strings[441], new ColorUIResource(LafUtil.parseColor(strings[1387])),
            strings[260], new ColorUIResource(LafUtil.parseColor(strings[376])),
            strings[837], new ColorUIResource(LafUtil.parseColor(strings[851])),
            strings[1269], new Color[] {Color.decode(strings[636]), Color.decode(strings[1305])},
            strings[457], new ColorUIResource(LafUtil.withAlpha(Color.decode(strings[437]), 116)),
            strings[1044], new ColorUIResource(LafUtil.withAlpha(Color.decode(strings[1266]), 74)),
            strings[692], new ColorUIResource(LafUtil.parseColor(strings[1405])),
            strings[387], buttonDefaultFilled,
            strings[1057], buttonDefaultFilled,
            strings[1035], mouseRolloverFilled,
            strings[1401], disabledFilled,
            strings[1193], new Color[] {
                LafUtil.parseColor(strings[386]),
                LafUtil.parseColor(strings[1361])
            },
            strings[682], buttonMouseDownFilled,
            strings[970], unselectedFilled,
            strings[497], defaultFilled,
            strings[514], new Color[] {
                LafUtil.parseColor(strings[864]),
                LafUtil.parseColor(strings[1177])
            },
            strings[427], new ColorUIResource(LafUtil.parseColor(strings[811])),
            strings[993], new InsetsUIResource(6, 18, 6, 18),
            strings[1364], new InsetsUIResource(9, 22, 9, 22),
            strings[609], new InsetsUIResource(4, 13, 4, 13),
            strings[881], new InsetsUIResource(6, 8, 6, 18),
            strings[986], new InsetsUIResource(9, 12, 9, 22),
            strings[238], new InsetsUIResource(4, 3, 4, 12),
            strings[1396], new InsetsUIResource(7, 7, 7, 7),
            strings[1104], new InsetsUIResource(3, 3, 3, 3),
            strings[293], Palette.getFocusBorderColor(),
            strings[719], new Color[] {
                LafUtil.withAlpha(Palette.getFieldBackground(), 16),
                LafUtil.withAlpha(Palette.getFieldBackground(), 30),
                LafUtil.withAlpha(Palette.getFieldBackground(), 68)
            },
            strings[342], new Color [] {
                new Color(0, 0, 0, 8), new Color(0, 0, 0, 14), new Color(0, 0, 0, 37)
            },
            strings[1369], new Color [] {
                new Color(0, 0, 0, 8), new Color(0, 0, 0, 28)
            },
            strings[443], new Color [] {
                new Color(0, 0, 0, 0), new Color(0, 0, 0, 20)
            },
            strings[1205], new Color [] {
                LafUtil.withAlpha(Palette.getFieldBackground(), 16),
                LafUtil.withAlpha(Palette.getFieldBackground(), 55)
            },
            strings[297], new Color [] {
                new Color(0, 0, 0, 7), new Color(0, 0, 0, 14), new Color(0, 0, 0, 28)
            },
            strings[212], new Color [] {
                new Color(0, 0, 0, 6), new Color(0, 0, 0, 16), new Color(0, 0, 0, 32)
            },
            strings[1245], new Color [] {
                new Color(255, 255, 255, 255),
                LafUtil.parseColor(strings[951])
            },
            strings[992], new Color [] {
                LafUtil.parseColor(strings[635]),
                LafUtil.parseColor(strings[279])
            },
            strings[629], new ColorUIResource(LafUtil.parseColor(strings[377])),
            strings[1151], Color.decode(strings[1096]),
            strings[742], Color.decode(strings[679]),
            strings[190], Color.decode(strings[603]),
            strings[602], new Color[] {getWhite(), Color.decode(strings[265])},
            strings[536], new Color[] {
                new Color(244, 117, 0, 60), new Color(244, 117, 0, 80), new Color(244, 117, 0, 100)
            },
            strings[977], new ColorUIResource(244, 244, 244),
            strings[638], new ColorUIResource(LafUtil.parseColor(strings[520])),
            strings[854], new ColorUIResource(LafUtil.parseColor(strings[199])),
            strings[892], LafUtil.parseColor(strings[994]),
            strings[242], Palette.getFieldBackground(),
            strings[1231], LafUtil.withAlpha(Palette.getFieldBackground(), 100),
            strings[1191], LafUtil.parseColor(strings[1198]),
            strings[1021], paleAlpha,
            strings[218], softBlueAlpha,
            strings[285], alphaUnselectedEdge,
            strings[481], alphaCheckBorder,
            strings[531], alphaRadioBorder,
            strings[1277], LafUtil.parseColor(strings[982]),
            strings[1240], new Color[] {
                LafUtil.parseColor(strings[1212]),
                LafUtil.parseColor(strings[1214]),
                LafUtil.parseColor(strings[798]),
                LafUtil.parseColor(strings[465]),
                LafUtil.parseColor(strings[1403]),
                LafUtil.parseColor(strings[1142])
            },
            strings[583], LafUtil.parseColor(strings[729]),
            strings[198], LafUtil.parseColor(strings[1144]),
            strings[1362], LafUtil.parseColor(strings[1357]),
            strings[711], LafUtil.parseColor(strings[1208]),
            strings[223], LafUtil.parseColor(strings[695]),
            strings[805], LafUtil.parseColor(strings[1210]),
            strings[1408], LafUtil.parseColor(strings[1084]),
            strings[644], LafUtil.parseColor(strings[616]),
            strings[736], LafUtil.parseColor(strings[820]),
            strings[305], customLightHoverColor,
            strings[1248], selectionArrowsFilled,
            strings[1328], listControlsMouseRolloverFilled,
            strings[1162], BorderFactory2.createPanelBorder(),
            strings[487], 0,
            strings[853], BorderFactory2.createFocusBorder(),
            strings[326], getFocusColor(),
            strings[400], getFocusColor(),
            strings[971], new Color[] {Color.decode(strings[632]), Color.decode(strings[641])},
            strings[1386], new InsetsUIResource(6, 19, 6, 19),
            strings[834], new InsetsUIResource(4, 13, 4, 13),
            strings[1037], new InsetsUIResource(6, 10, 6, 5),
            strings[442], new InsetsUIResource(3, 5, 3, 5),
            strings[384], new InsetsUIResource(7, 7, 7, 7),
            strings[787], new InsetsUIResource(3, 3, 3, 3),
            strings[380], new InsetsUIResource(6, 19, 6, 19),
            strings[1398], new InsetsUIResource(3, 13, 3, 13),
            strings[505], new InsetsUIResource(8, 8, 8, 8),
            strings[780], new InsetsUIResource(3, 3, 3, 3),
            strings[1358], new Color[] {
                LafUtil.parseColor(strings[447]),
                LafUtil.parseColor(strings[571])
            },
            strings[942], mouseRolloverFilled,
            strings[1219], buttonMouseDownFilled,
            strings[724], new Color[] {
                LafUtil.parseColor(strings[744]),
                LafUtil.parseColor(strings[1163])
            },
            strings[1333], disabledFilled,
            strings[255], unselectedFilled,
            strings[1278], new Color[] {
                LafUtil.parseColor(strings[1294]),
                LafUtil.parseColor(strings[1042])
            },
            strings[1014], new Color[] {
                LafUtil.parseColor(strings[409]),
                LafUtil.parseColor(strings[339])
            },
            strings[869], new ColorUIResource(LafUtil.parseColor(strings[1047])),
            strings[1267], buttonMouseDownFilled,
            strings[469], new ColorUIResource(LafUtil.parseColor(strings[843])),
            strings[1052], new ColorUIResource(LafUtil.parseColor(strings[1381])),
            strings[358], 7,
            strings[655], BorderFactory2.createComboBoxBorder(),
            strings[829], new InsetsUIResource(6, 9, 6, 10),
            strings[778], new InsetsUIResource(2, 5, 1, 6),
            strings[360], new ColorUIResource(LafUtil.parseColor(strings[1224])),
            strings[1338], new ColorUIResource(LafUtil.parseColor(strings[189])),
            strings[793], Palette.getInactiveColor(),
            strings[1004], new ColorUIResource(LafUtil.parseColor(strings[1032])),
            strings[373], new ColorUIResource(LafUtil.parseColor(strings[502])),
            strings[414], buttonMouseDownFilled,
            strings[379], new Color[] {
                LafUtil.parseColor(strings[976]),
                LafUtil.parseColor(strings[975])
            },
            strings[634], new ColorUIResource(LafUtil.parseColor(strings[473])),
            strings[741], new ColorUIResource(LafUtil.parseColor(strings[618])),
            strings[1201], new ColorUIResource(LafUtil.parseColor(strings[229])),
            strings[883], new ColorUIResource(LafUtil.parseColor(strings[560])),
            strings[1148], new Color[] {
                LafUtil.parseColor(strings[368]),
                LafUtil.parseColor(strings[925])
            },
            strings[677], new Color[] {
                LafUtil.parseColor(strings[705]),
                LafUtil.parseColor(strings[1308])
            },
            strings[1077], new Color[] {
                LafUtil.parseColor(strings[1341]),
                LafUtil.parseColor(strings[1146])
            },
            strings[1098], new Color[] {
                LafUtil.parseColor(strings[534]),
                LafUtil.parseColor(strings[700])
            },
            strings[296], Palette.borderLight,
            strings[460], Palette.borderDark,
            strings[900], new ColorUIResource(LafUtil.parseColor(strings[877])),
            strings[800], new Color[] {
                LafUtil.parseColor(strings[845]),
                LafUtil.parseColor(strings[733])
            },
            strings[434], mouseRolloverFilled,
            strings[1385], new Dimension(24, 24),
            strings[693], IconFactory.getLargeIcon(),
            strings[1288], Palette.emphasisColor,
            strings[385], Color.decode(strings[941]),
            strings[691], Color.decode(strings[614]),
            strings[909], Color.WHITE,
            strings[423], BorderFactory.createEmptyBorder(1, 2, 1, 2),
            strings[723], getBlack(),
            strings[1016], 8,
            strings[676], IconFactory.getMenuItemCheckIcon(),
            strings[797], IconFactory.getMenuItemArrowIcon(),
            strings[270], new BorderUIResource.CompoundBorderUIResource(new MenuItemBorder(),
                new BasicBorders.MarginBorder()),
            strings[1186], menuBorderInsets,
            strings[582], menuItemBorderInsets,
            strings[509], null,
            strings[325], 10,
            strings[512], baseIcon,
            strings[822], IconFactory.getMenuArrowIcon(),
            strings[231], new BorderUIResource.CompoundBorderUIResource(new MenuItemBorder(),
                new BasicBorders.MarginBorder()),
            strings[830], menuBorderInsets,
            strings[1091], menuItemBorderInsets,
            strings[1367], new EmptyBorder(4, 4, 2, 0) {
                @Override
                public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
                    ThemedLookAndFeel.paintBackground(g);
                }
            },
            strings[1189], new FontUIResource(Palette.baseFont.deriveFont(16.0F)),
            strings[827], Palette.defaultFont,
            strings[590], new FontUIResource(Palette.baseFont.deriveFont(20.0F)),
            strings[369], Palette.headerFont,
            strings[612], new Color[] {getWhite(), new Color(255, 255, 255, 89)},
            strings[570], new Color[] {LafUtil.parseColor(strings[486]), new Color(255, 255, 255)},
            strings[234], new Color[] {getWhite(), Color.decode(strings[610])},
            strings[653], null,
            strings[1384], null,
            strings[446], false,
            strings[1373], 4,
            strings[1113], Palette.lightShadow,
            strings[1281], Palette.midShadow,
            strings[1273], Palette.midShadow,
            strings[739], Palette.shadow,
            strings[1160], Palette.darkShadow,
            strings[233], Palette.highlight,
            strings[1012], new BorderUIResource.EmptyBorderUIResource(20, 20, 20, 20),
            strings[419], 17,
            strings[517], new ColorUIResource(LafUtil.parseColor(strings[569])),
            strings[589], new ColorUIResource(LafUtil.parseColor(strings[623])),
            strings[1296], new Color[] {
                LafUtil.parseColor(strings[1159]),
                LafUtil.parseColor(strings[1145])
            },
            strings[734], new Color[] {
                LafUtil.parseColor(strings[1213]),
                LafUtil.parseColor(strings[426])
            },
            strings[988], new Color[] {
                LafUtil.parseColor(strings[1164]),
                LafUtil.parseColor(strings[808])
            },
            strings[777], Palette.getTextColor(),
            strings[424], Palette.selectionColor,
            strings[1368], getWhite(),
            strings[709], getControlShadow(),
            strings[1302], Palette.getTextColor(),
            strings[913], Palette.shadow,
            strings[504], Palette.highlight,
            strings[1015], LafUtil.parseColor(strings[1048]),
            strings[1322], LafUtil.parseColor(strings[858]),
            strings[1127], new ColorUIResource(LafUtil.parseColor(strings[433])),
            strings[756], new ColorUIResource(LafUtil.parseColor(strings[1000])),
            strings[1081], new DimensionUIResource(12, 12),
            strings[774], textSelectionColor,
            strings[1270], getControl(),
            strings[927], Palette.mutedColor,
            strings[554], Palette.shadow,
            strings[230], Palette.highlight,
            strings[669], getFocusColor(),
            strings[364], Palette.getTextColor(),
            strings[999], new ColorUIResource(LafUtil.parseColor(strings[899])),
            strings[489], Palette.getDisabledColor(),
            strings[1028], Palette.outlineColor,
            strings[828], Palette.getDisabledColor(),
            strings[1203], textSelectionColor,
            strings[882], new Color[] {
                LafUtil.parseColor(strings[950]),
                LafUtil.parseColor(strings[997])
            },
            strings[931], Palette.midShadow,
            strings[796], Palette.shadow,
            strings[1085], Palette.getDisabledColor(),
            strings[1258], Palette.highlight,
            strings[195], defaultButtonBackgroundColor,
            strings[807], defaultButtonMouseRolloverBackgroundColor,
            strings[1017], defaultButtonBorderColor,
            strings[768], defaultButtonSelectionBackgroundColor,
            strings[1290], defaultCheckButtonBackgroundColor,
            strings[335], defaultScrollBarTrackColor,
            strings[1252], new Color[] {
                LafUtil.parseColor(strings[1355]),
                LafUtil.parseColor(strings[573])
            },
            strings[969], 4,
            strings[929], 4,
            strings[211], Boolean.FALSE,
            strings[470], LafUtil.parseColor(strings[352]),
            strings[1346], new Color[] {
                new Color(255, 255, 255, 255),
                LafUtil.parseColor(strings[309])
            },
            strings[1233], Boolean.TRUE,
            strings[247], new ScrollPaneBorder(),
            strings[253], new ScrollBarStyle(),
            strings[964], new BorderUIResource(BorderFactory.createEmptyBorder()),
            strings[1218], new Color[] {
                LafUtil.parseColor(strings[940]),
                LafUtil.parseColor(strings[958])
            },
            strings[268], LafUtil.parseColor(strings[500]),
            strings[1243], LafUtil.parseColor(strings[751]),
            strings[901], createAlphaColors(10, 16, 4),
            strings[1321], new Color[] {
                LafUtil.parseColor(strings[983]),
                LafUtil.parseColor(strings[254])
            },
            strings[1350], filterPanelGAV,
            strings[823], BorderFactory2.createTableBorder(),
            strings[1007], shadowBorderColors,
            strings[785], reversedRamp,
            strings[1282], reversedRampTail,
            strings[1216], menuDefaultText,
            strings[1353], LafUtil.parseColor(strings[202]),
            strings[832], getWhite(),
            strings[450], menuDefaultText,
            strings[499], 8,
            strings[672], inputTextInsideBorder,
            strings[663], getControlTextFont(),
            strings[1174], defaultMargin,
            strings[928], Palette.baseFont,
            strings[493], new ColorUIResource(Color.decode(strings[397])),
            strings[790], new ColorUIResource(Color.decode(strings[1161])),
            strings[543], "+",
            strings[440], getWhite(),
            strings[784], new ColorUIResource(141, 174, 245),
            strings[316], new ColorUIResource(LafUtil.parseColor(strings[217])),
            strings[765], new ColorUIResource(123, 165, 225),
            strings[995], new ColorUIResource(19, 43, 78),
            strings[753], new ColorUIResource(123, 165, 225),
            strings[315], new ColorUIResource(LafUtil.parseColor(strings[708])),
            strings[907], blankIcon16x16,
            strings[1275], menuDefaultText,
            strings[356], 8,
            strings[1054], getWhite(),
            strings[779], arrowIcon,
            strings[1131], inputTextInsideBorder,
            strings[523], getControlTextFont(),
            strings[658], defaultMargin,
            strings[704], Palette.defaultFont,
            strings[263], Palette.defaultFont,
            strings[1078], menuDefaultText,
            strings[482], 8,
            strings[1040], getWhite(),
            strings[334], IconFactory.getDropDownIcon(),
            strings[537], inputTextInsideBorder,
            strings[657], getControlTextFont(),
            strings[248], defaultMargin,
            strings[1388], Palette.defaultFont,
            strings[696], Palette.defaultFont,
            strings[276], menuDefaultText,
            strings[859], BorderFactory2.createPopupBorder(),
            strings[203], new InsetsUIResource(4, 3, 3, 3),
            strings[1072], -1,
            strings[374], 0,
            strings[849], -5,
            strings[224], Boolean.TRUE,
            strings[472], getControlTextFont(),
            strings[576], blankIcon16x16,
            strings[566], IconFactory.getListIcon(),
            strings[436], Palette.getFieldBackground(),
            strings[775], getWhite(),
            strings[1317], getWhite(),
            strings[763], BorderFactory2.createMenuBarBorder(),
            strings[1340], Palette.getTextColor(),
            strings[1074], Palette.secondaryColor,
            strings[1136], LafUtil.parseColor(strings[1241]),
            strings[1060], getWhite(),
            strings[973], new ColorUIResource(autoHyperlinkColors[0]),
            strings[1199], BorderFactory2.createTitleBorder(),
            strings[236], new DimensionUIResource(19, 6),
            strings[1378], Boolean.TRUE,
            strings[259], new ColorUIResource(245, 240, 171),
            strings[938], menuBackground,
            strings[968], new ColorUIResource(LafUtil.parseColor(strings[1276])),
            strings[549], buttonOutsideBorder,
            strings[1220], new InsetsUIResource(4, 6, 4, 8),
            strings[264], new InsetsUIResource(1, 3, 1, 3),
            strings[1134], new InsetsUIResource(0, 3, 1, 6),
            strings[1370], new ColorUIResource(LafUtil.parseColor(strings[422])),
            strings[1283], new ColorUIResource(LafUtil.parseColor(strings[1053])),
            strings[855], Palette.highlight,
            strings[895], new ColorUIResource(LafUtil.parseColor(strings[1117])),
            strings[714], Palette.emphasisColor,
            strings[359], new ColorUIResource(LafUtil.parseColor(strings[251])),
            strings[398], new ColorUIResource(LafUtil.parseColor(strings[987])),
            strings[725], new Color[] {
                LafUtil.parseColor(strings[407]),
                LafUtil.parseColor(strings[1187])
            },
            strings[1287], new ColorUIResource(LafUtil.parseColor(strings[1393])),
            strings[879], Boolean.FALSE,
            strings[547], new IconUIResource(opaqueQuestionImageIcon),
            strings[1348], scrollBarMouseDownFilled,
            strings[1297], getFocusColor(),
            strings[1390], new ColorUIResource(LafUtil.parseColor(strings[266])),
            strings[1363], new ColorUIResource(LafUtil.parseColor(strings[484])),
            strings[291], new UIDefaults.LazyInputMap(new Object[] {
                strings[990], strings[652], strings[540], strings[538], strings[516], strings[286],
                strings[649], strings[1309], strings[957], strings[1179], strings[1070], strings[1158],
                strings[507], strings[557], strings[550], strings[239], strings[840], strings[483],
                strings[1143], strings[908], strings[659], strings[642], strings[633], strings[510],
                strings[1339], strings[321], strings[274], strings[1221], strings[1236], strings[466],
                strings[1260], strings[1196], strings[525], strings[868], strings[463], strings[258],
                strings[952], strings[361], strings[1034], strings[588], strings[284], strings[237],
                strings[750], strings[1097], strings[818], strings[665], strings[1235], strings[1176],
                strings[1079], strings[1232], strings[1237], strings[192], strings[546], strings[1123],
                strings[683], strings[1184]
            }),
            strings[791], new Color[] {LafUtil.parseColor(strings[391])},
            strings[991], new Color[] {LafUtil.parseColor(strings[922])},
            strings[1315], new ColorUIResource(LafUtil.parseColor(strings[1404])),
            strings[1377], new ColorUIResource(LafUtil.parseColor(strings[1376])),
            strings[668], new InsetsUIResource(3, 6, 4, 6),
            strings[186], new ColorUIResource(LafUtil.parseColor(strings[1005])),
            strings[1285], nropButtonBorder,
            strings[1366], new InsetsUIResource(3, 6, 4, 6),
            strings[494], new InsetsUIResource(0, 3, 1, 6),
            strings[1001], buttonOutsideBorder,
            strings[1246], Palette.pressedColor,
            strings[1086], Palette.highlight,
            strings[660], getFocusColor(),
            strings[607], menuBackground,
            strings[1038], new ComboBorder(),
            strings[686], Boolean.TRUE,
            strings[1313], getFocusColor(),
            strings[1051], new ColorUIResource(LafUtil.parseColor(strings[1279])),
            strings[1025], new InsetsUIResource(1, 0, 3, 2),
            strings[1222], Palette.shadow,
            strings[690], true,
            strings[1329], new ColorUIResource(Color.decode(strings[1230])),
            strings[227], new ColorUIResource(Color.decode(strings[282])),
            strings[1071], new ColorUIResource(Color.decode(strings[1316])),
            strings[980], Palette.gradientTop,
            strings[405], Palette.gradientBottom,
            strings[485], LafUtil.parseColor(strings[772]),
            strings[272], LafUtil.parseColor(strings[861]),
            strings[587], LafUtil.parseColor(strings[1108]),
            strings[541], contrastColor,
            strings[366], new CompoundBorder(new DialogBorder(), new BasicBorders.MarginBorder()),
            strings[1274], new CompoundBorder(new PaddedBorder(8, 8, 8, 8), null),
            strings[1006], BorderFactory2.createToolBarBorder(),
            strings[962], new Insets(0,1,0,4),
            strings[1206], defaultToolBarBackgroundColor,
            strings[330], toolBarMouseRolloverBackgroundColor,
            strings[261], toolBarSelectionBackgroundColor,
            strings[410], new Color[] {
                new Color(0, 0, 0, 8), new Color(0, 0, 0, 23), new Color(0, 0, 0, 40)
            },
            strings[1234], BorderFactory.createEmptyBorder(5, 3, 5, 11),
            strings[605], BorderFactory.createEmptyBorder(5, 3, 5, 26),
            strings[1389], BorderFactory.createEmptyBorder(1, 4, 2, 19),
            strings[906], BorderFactory.createEmptyBorder(5, 3, 5, 0),
            strings[1138], BorderFactory.createEmptyBorder(1, 5, 2, 4),
            strings[574], BorderFactory.createEmptyBorder(0, 2, 0, 0),
            strings[458], BorderFactory.createEmptyBorder(1, 5, 1, 24),
            strings[310], BorderFactory.createEmptyBorder(5, 10, 5, 4),
            strings[1238], BorderFactory.createEmptyBorder(3, 5, 3, 4),
            strings[1352], BorderFactory.createEmptyBorder(3, 2, 3, 3),
            strings[824], BorderFactory.createEmptyBorder(3, 1, 3, 16),
            strings[637], BorderFactory.createEmptyBorder(3, 5, 3, 5),
            strings[815], BorderFactory.createEmptyBorder(5, 3, 5, 16),
            strings[1360], BorderFactory.createEmptyBorder(0, 3, 0, 16),
            strings[884], new ColorUIResource(LafUtil.parseColor(strings[555])),
            strings[912], Palette.contrastTextColor,
            strings[890], Palette.shadow,
            strings[586], Palette.highlight,
            strings[430], Palette.shadow,
            strings[954], Palette.lightShadow,
            strings[1406], new PainterColor(dialogBorderColors),
            strings[850], new CompoundBorder(new DialogBorder(), new BasicBorders.MarginBorder()),
            strings[365], IconFactory.getQuestionIcon(),
            strings[1019], IconFactory.getInformationIcon(),
            strings[918], IconFactory.getWarningIcon(),
            strings[1111], 3,
            strings[747], 0,
            strings[706], new ColorUIResource(LafUtil.parseColor(strings[730])),
            strings[923], new Insets(0,0,0,12),
            strings[370], new Insets(1,0,0,1),
            strings[846], BorderFactory2.createButtonPanelBorder(),
            strings[474], BorderFactory.createEmptyBorder(),
            strings[788], new PaddedBorder(),
            strings[561], new ColorUIResource(172,172,172),
            strings[455], new ColorUIResource(LafUtil.parseColor(strings[1166])),
            strings[826], new ColorUIResource(LafUtil.parseColor(strings[1300])),
            strings[619], contrastColor,
            strings[599], Palette.lightShadow,
            strings[1075], Palette.highlight,
            strings[250], Palette.outlineColor,
            strings[444], toolBorder,
            strings[353], Palette.getTextColor(),
            strings[727], new ColorUIResource(new Color(0xff, 0xff, 0xff)),
            strings[1280], new ColorUIResource(new Color(0xf5, 0xf5, 0xf5)),
            strings[1087], new ColorUIResource(LafUtil.parseColor(strings[287])),
            strings[604], new ColorUIResource(128,128,128),
            strings[1024], getCurrentTheme().getControlTextFont(),
            strings[572], new Color[] {
                LafUtil.parseColor(strings[757]),
                LafUtil.parseColor(strings[544])
            },
            strings[390], Color.decode(strings[917]),
            strings[388], new ColorUIResource(LafUtil.parseColor(strings[597])),
            strings[752], iconicViewBackground,
            strings[1253], createAlphaColors(32, -3, 10),
            strings[1018], Palette.smallFont,
            strings[451], Palette.boldFont,
            strings[1337], new FontUIResource(Palette.baseFont.deriveFont(1)),
            strings[256], Color.decode(strings[670]),
            strings[1263], Palette.defaultFont,
            strings[745], systemControlTextColor != null ? systemControlTextColor : getSystemTextColor(),
            strings[978], Palette.labelFont,
            strings[357], new ColorUIResource(LafUtil.parseColor(strings[720])),
            strings[1031], new FontUIResource(Palette.baseFont.deriveFont(40.0F)),
            strings[539], new FontUIResource(Palette.alternateFont.deriveFont(21.0F)),
            strings[732], new FontUIResource(Palette.baseFont.deriveFont(18.0F)),
            strings[475], new FontUIResource(Palette.baseFont.deriveFont(14.0F)),
            strings[643], new FontUIResource(Palette.baseFont),
            strings[639], new FontUIResource(Palette.alternateFont.deriveFont(12.0F)),
            strings[246], new FontUIResource(Palette.baseFont.deriveFont(12.0F).deriveFont(1)),
            strings[318], Palette.defaultFont,
            strings[872], Pattern.compile(strings[806]),
            strings[764], Palette.getTextColor(),
            strings[865], new ColorUIResource(LafUtil.parseColor(strings[1217])),
            strings[559], getBlack(),
            strings[1137], getWhite(),
            strings[671], getBlack(),
            strings[1130], BorderFactory2.createTreeBorder(),
            strings[338], IconFactory.getOpenIcon(),
            strings[565], IconFactory.getClosedIcon(),
            strings[648], new ColorUIResource(121, 121, 121),
            strings[225], new Color[] {
                LafUtil.parseColor(strings[413]),
                LafUtil.parseColor(strings[1286])
            },
            strings[937], new ColorUIResource(LafUtil.parseColor(strings[825])),
            strings[371], new ColorUIResource(LafUtil.parseColor(strings[831])),
            strings[804], new ColorUIResource(LafUtil.parseColor(strings[985])),
            strings[1399], new Color[] {
                Color.WHITE,
                Color.decode(strings[454])
            },
            strings[754], Color.decode(strings[313]),
            strings[381], Boolean.TRUE,
            strings[288], Boolean.FALSE,
            strings[863], getCurrentTheme().getControlTextFont(),
            strings[810], Palette.baseFont,
            strings[348], BorderFactory2.createListBorder(),
            strings[1167], Palette.boldFont,
            strings[600], new Color[] {
                LafUtil.parseColor(strings[271]),
                LafUtil.parseColor(strings[345])
            },
            strings[249], new ColorUIResource(new Color(0, 0, 0, 90)),
            strings[1064], new ColorUIResource(new Color(0, 0, 0, 30)),
            strings[1293], new ColorUIResource(46,186,24),
            strings[204], new Color(255, 255, 255, 190),
            strings[847], 30,
            strings[1156], 8010,
            strings[307], BorderFactory2.createScrollPaneBorder(),
            strings[1262], BorderFactory.createEmptyBorder(),
            strings[552], new Color[] {
                Palette.getBaseColor().darker(),
                DisplayProfile.isHighContrast() ? Palette.getBaseColor().brighter() : Color.decode(strings[613])
            },
            strings[453], new ColorUIResource(LafUtil.parseColor(strings[1124])),
            strings[478], new Color[] {
                new Color(0, 0, 0, 6), new Color(0, 0, 0, 13), new Color(0, 0, 0, 27),
                new Color(0, 0, 0, 52)
            },
            strings[1351], Palette.labelFont,
            strings[267], new ColorUIResource(LafUtil.parseColor(strings[208])),
            strings[389], Palette.labelFont,
            strings[595], Palette.defaultFont,
            strings[1190], Palette.boldFont,
            strings[1229], tooltipBorder,
            strings[697], new ColorUIResource(LafUtil.parseColor(strings[939])),
            strings[200], tooltipBorder,
            strings[367], Palette.outlineColor,
            strings[1090], new BorderUIResource(WidgetBorders.createDefaultBorder()),
            strings[1324], toolBorder,
            strings[1043], new FontUIResource(Palette.baseFont.deriveFont(14.0F)),
            strings[1099], getSystemTextColor(),
            strings[1153], new IconUIResource(Icons.getSelectedAscendIcon()),
            strings[551], new IconUIResource(Icons.getDeselectedAscendIcon()),
            strings[302], new IconUIResource(Icons.getSelectedDescendIcon()),
            strings[627], getControlInfo(),
            strings[1291], getControlInfo(),
            strings[294], getControlInfo(),
            strings[766], null,
            strings[1332], getBlack(),
            strings[317], new BorderUIResource(BorderFactory.createEmptyBorder(3, 3, 2, 3)),
            strings[617], 6,
            strings[645], 7,
            strings[347], getCurrentTheme().getControlInfo(),
            strings[1082], getWhite(),
            strings[275], new ColorUIResource(146, 145, 140),
            strings[252], Palette.getDisabledColor(),
            strings[553], Palette.getTextColor(),
            strings[1049], IconFactory.getHorizontalThumbIcon(),
            strings[1331], IconFactory.getVerticalThumbIcon(),
            strings[394], new Dimension(200, 21),
            strings[1211], new Dimension(21, 200),
            strings[491], new ColorUIResource(166, 202, 240),
            strings[429], new ColorUIResource(68, 144, 223),
            strings[1116], new ColorUIResource(56, 128, 224),
            strings[182], Palette.getBaseColor(),
            strings[876], new ImageIcon(IconFactory.class.getResource(strings[944])),
            strings[794], new ImageIcon(IconFactory.class.getResource(strings[1327])),
            strings[887], new ImageIcon(IconFactory.class.getResource(strings[1173])),
            strings[803], new ImageIcon(IconFactory.class.getResource(strings[819])),
            strings[836], new ImageIcon(IconFactory.class.getResource(strings[350])),
            strings[979], new ImageIcon(IconFactory.class.getResource(strings[1298])),
            strings[673], new ImageIcon(IconFactory.class.getResource(strings[393])),
            strings[1334], new ImageIcon(IconFactory.class.getResource(strings[1395])),
            strings[1039], new ImageIcon(IconFactory.class.getResource(strings[1030])),
            strings[319], new ImageIcon(IconFactory.class.getResource(strings[1121])),
            strings[354], new ImageIcon(IconFactory.class.getResource(strings[989])),
            strings[802], new ImageIcon(IconFactory.class.getResource(strings[206])),
            strings[801], Color.decode(strings[860]),
            strings[1002], Color.decode(strings[1292]),
            strings[933], Palette.getAccentColor(),
            strings[873], LafUtil.withAlpha(Palette.getAccentColor(), 160),
            strings[889], Color.decode(strings[1254]),
            strings[194], Palette.lightShadow,
            strings[893], new Color[] {Color.decode(strings[1400]), Color.decode(strings[421])},
            strings[816], new Color[] {Color.decode(strings[1061]), Color.decode(strings[1089])},
            strings[1009], new Color[] {
                LafUtil.parseColor(strings[735]),
                LafUtil.parseColor(strings[392])
            },
            strings[664], new Color[] {
                LafUtil.parseColor(strings[740]),
                LafUtil.parseColor(strings[349])
            },
            strings[776], Palette.midShadow,
            strings[626], Palette.highlight,
            strings[567], Palette.mutedColor,
            strings[960], new Color[] {
                new Color(0, 0, 0, 6), new Color(0, 0, 0, 17), new Color(0, 0, 0, 28)
            },
            strings[737], Color.decode(strings[452]),
            strings[874], LafUtil.parseColor(strings[812]),
            strings[716], Palette.baseFont,
            strings[439], Boolean.TRUE,
            strings[337], new InsetsUIResource(0, 0, 0, 0),
            strings[1056], getFocusColor(),
            strings[721], new InsetsUIResource(4, 10, 0, 10),
            strings[1055], new ColorUIResource(LafUtil.parseColor(strings[532])),
            strings[1242], new InsetsUIResource(1, 10, 1, 9),
            strings[984], new InsetsUIResource(1, 1, 0, 1),
            strings[183], new InsetsUIResource(3, 0, 3, 0),
            strings[943], new InsetsUIResource(3, 0, 0, 4),
            strings[871], Palette.lightShadow,
            strings[1169], new InsetsUIResource(3, 3, 5, 4),
            strings[1065], new ColorUIResource(233, 233, 233),
            strings[221], defaultScrollBarSelectionBackgroundColor,
            strings[1013], defaultScrollBarMouseRolloverBackgroundColor,
            strings[838], BorderFactory2.createSplitPaneBorder(),
            strings[654], new UIDefaults.LazyInputMap(new Object[] {
                strings[456], strings[919], strings[898], strings[628], strings[575], strings[1375],
                strings[1392], strings[1204], strings[662], strings[406], strings[1226], strings[501],
                strings[1320], strings[949], strings[477], strings[468], strings[961], strings[1251],
                strings[914], strings[527], strings[492], strings[1227], strings[1010], strings[1083],
                strings[1152], strings[1319]
            }),
            strings[935], new Color[] {
                LafUtil.parseColor(strings[417]),
                LafUtil.parseColor(strings[328])
            },
            strings[564], new Color[] {
                LafUtil.parseColor(strings[767]),
                LafUtil.parseColor(strings[1306])
            },
            strings[1027], new Color(0, 0, 0, 5),
            strings[1349], new ColorUIResource(LafUtil.parseColor(strings[875])),
            strings[1272], new ColorUIResource(LafUtil.parseColor(strings[1194])),
            strings[1036], getControlInfo(),
            strings[331], qlLabelText,
            strings[769], Color.decode(strings[530]),
            strings[1155], qlLabelText,
            strings[1058], Palette.contrastTextColor,
            strings[383], Palette.highlight,
            strings[535], new ColorUIResource(LafUtil.parseColor(strings[1069])),
            strings[1343], new ColorUIResource(LafUtil.parseColor(strings[921])),
            strings[209], qlLabelText,
            strings[568], qlLabelText,
            strings[585], LafUtil.parseColor(strings[728]),
            strings[916], new ColorUIResource(LafUtil.withAlpha(Color.decode(strings[1020]), 180)),
            strings[1344], Color.decode(strings[878]),
            strings[1289], new ColorUIResource(230, 230, 230),
            strings[1347], new ColorUIResource(Color.decode(strings[404])),
            strings[799], qlLabelText,
            strings[1165], getCurrentTheme().getControlInfo(),
            strings[839], new Color(0, 0, 0, 13),
            strings[1062], buttonInsideBorder,
            strings[1261], buttonInsideBorder,
            strings[1356], getCurrentTheme().getControlInfo(),
            strings[341], Palette.shadow,
            strings[699], Palette.lightShadow,
            strings[1188], contrastColor,
            strings[201], Palette.getBaseColor(),
            strings[651], Palette.getBaseColor(),
            strings[956], new ColorUIResource(238, 238, 238),
            strings[963], new ColorUIResource(230, 230, 230),
            strings[214], new ColorUIResource(LafUtil.parseColor(strings[418])),
            strings[762], new ColorUIResource(LafUtil.parseColor(strings[1120])),
            strings[1178], Color.decode(strings[674]),
            strings[1041], new ColorUIResource(LafUtil.parseColor(strings[312])),
            strings[1391], new ColorUIResource(LafUtil.parseColor(strings[448])),
            strings[1133], Palette.dividerColor,
            strings[1259], new BorderUIResource(new EmptyBorder(0, 0, 0, 13)),
            strings[1100], new ColorUIResource(LafUtil.parseColor(strings[526])),
            strings[184], Palette.selectionColor,
            strings[1265], Palette.shadow,
            strings[698], new PainterColor.PainterColorResource(dialogBorderColors),
            strings[842], new BorderUIResource.CompoundBorderUIResource(new FieldBorder(),
                new BasicBorders.MarginBorder()),
            strings[584], Color.decode(strings[1380]),
            strings[606], new ColorUIResource(LafUtil.parseColor(strings[967])),
            strings[1147], new ColorUIResource(Color.decode(strings[476])),
            strings[506], Color.decode(strings[646]),
            strings[464], new ColorUIResource(Color.decode(strings[1303])),
            strings[771], new ColorUIResource(Color.decode(strings[1026])),
            strings[1128], BorderFactory2.createTabBorder(),
            strings[710], Palette.defaultFont,
            strings[1029], Palette.lightShadow,
            strings[425], new Color[] {
                LafUtil.parseColor(strings[1080]),
                LafUtil.parseColor(strings[1304])
            },
            strings[235], Palette.contrastTextColor,
            strings[529], Palette.shadow,
            strings[1372], getBlack(),
            strings[998], Palette.selectionColor,
            strings[910], new TableBorder(),
            strings[813], buttonInsideBorder,
            strings[915], Palette.shadow,
            strings[761], Palette.boldFont,
            strings[308], Palette.shadow,
            strings[181], new IconBorder(),
            strings[467], BorderFactory2.createHeaderBorder(),
            strings[1170], new FillPainter.Resource(dialogBorderColors),
            strings[1354], getFocusColor(),
            strings[1299], Palette.lightShadow,
            strings[717], ResourceUtil.loadResource(strings[758]),
            strings[1192], new FillPainter.Resource(dialogBorderColors),
            strings[948], new FillPainter.Resource(dialogBorderColors),
            strings[1110], dialogBackgroundColors,
            strings[1200], shadowColors,
            strings[786], new Color[] {
                new Color(0, 0, 0, 5), new Color(0, 0, 0, 9), new Color(0, 0, 0, 18)
            },
            strings[1397], new ColorUIResource(LafUtil.parseColor(strings[1207])),
            strings[596], Color.decode(strings[1314]),
            strings[1342], Color.decode(strings[703]),
            strings[748], new ColorUIResource(LafUtil.parseColor(strings[496])),
            strings[207], 7,
            strings[355], false,
            strings[324], qlLabelText,
            strings[760], 4,
            strings[1336], 25,
            strings[726], 19,
            strings[382], new BorderUIResource.LineBorderUIResource(new Color(141, 174, 245)),
            strings[594], new UIDefaults.LazyValue() {
                @Override
                public Object createValue(UIDefaults table) {
                    return IconFactory.createToggleIcon(true);
                }
            },
            strings[243], new UIDefaults.LazyValue() {
                @Override
                public Object createValue(UIDefaults table) {
                    return IconFactory.createToggleIcon(false);
                }
            },
            strings[322], new UIDefaults.LazyValue() {
                @Override
                public Object createValue(UIDefaults table) {
                    return IconFactory.createDefaultIcon();
                }
            },
            strings[228], new IconUIResource(new DefaultIcons(0, 0)),
            strings[955], new IconUIResource(new DefaultIcons(0, 0)),
            strings[196], getBlack(),
            strings[188], false,
            strings[1323], new ColorUIResource(198, 216, 252),
            strings[1150], new ColorUIResource(198, 216, 252),
            strings[518], new InsetsUIResource(0, 2, 0, 0),
            strings[1182], new Color(Palette.getBaseColor().getRGB()),
            strings[701], new Color(Palette.getBaseColor().getRGB()),
            strings[630], contrastColor,
            strings[1311], Palette.getBaseColor(),
            strings[1157], new BorderUIResource(BorderFactory.createEmptyBorder(1, 6, 0, 4)),
            strings[1256], LafUtil.parseColor(strings[1175]),
            strings[897], LafUtil.parseColor(strings[773]),
            strings[783], BorderFactory2.createSpinnerBorder(),
            strings[687], new FilterBorder(),
            strings[395], new FilterBorder(),
            strings[281], genericGAV,
            strings[592], new PainterColor.PainterColorResource(dialogBorderColors),
            strings[1195], contrastColor,
            strings[946], new BorderUIResource(BorderFactory.createEmptyBorder()),
            strings[515], new ColorUIResource(LafUtil.parseColor(strings[792])),
            strings[857], new ColorUIResource(LafUtil.parseColor(strings[1225])),
            strings[495], LafUtil.parseColor(strings[193]),
            strings[722], 83,
            strings[332], new UIDefaults.LazyInputMap(new Object[] {
                strings[244], strings[852], strings[870], strings[521], strings[311], strings[1076],
                strings[1046], strings[314]
            }),
            strings[524], 79,
            strings[1257], new ScaledIcon(18, 18, LafUtil.loadImage(strings[1325]), 0),
            strings[1312], new ScaledIcon(18, 18, LafUtil.loadImage(strings[577]), 0),
            strings[327], new ScaledIcon(18, 18, Icons.getDefaultImage(), 0),
            strings[581], new ScaledIcon(18, 18, LafUtil.loadImage(strings[689]), 0),
            strings[880], new ScaledIcon(18, 18, LafUtil.loadImage(strings[197]), 0),
            strings[533], new IconUIResource(Icons.getRefreshIcon()),
            strings[1250], makeIcon(getClass(), strings[675]),
            strings[1045], makeIcon(getClass(), strings[1172]),
            strings[445], new ScaledIcon(16, 16, LafUtil.loadImage(strings[996]), 0),
            strings[545], makeIcon(getClass(), strings[615]),
            strings[1114], new Color(0, 0, 0, 3),
            strings[678], buttonOutsideBorder,
            strings[945], new InsetsUIResource(6, 6, 5, 6),
            strings[593], new InsetsUIResource(1, 6, 2, 6),
            strings[1402], Palette.pressedColor,
            strings[363], Palette.highlight,
            strings[848], menuBackground,
            strings[399], IconFactory.createStateIcon(strings[273], strings[320], strings[1345], strings[1383]),
            strings[519], IconFactory.createStateIcon(strings[885], strings[856], strings[205], strings[1093]),
            strings[490], IconFactory.createStateIcon(strings[278], strings[1033], strings[1382], strings[1197]),
            strings[1092], IconFactory.createStateIcon(strings[213], strings[1215], strings[1103], strings[936]),
            strings[601], new ColorUIResource(213, 213, 218),
            strings[402], Palette.getDisabledColor(),
            strings[411], Boolean.FALSE,
            strings[1379], 160,
            strings[844], tooltipFilled,
            strings[1063], disabledDialogBorderColors,
            strings[277], BorderFactory2.createDialogBorder(),
            strings[1023], Palette.emphasisColor,
            strings[886], Boolean.FALSE,
            strings[1249], Boolean.FALSE,
            strings[563], Boolean.FALSE,
            strings[556], Boolean.FALSE,
            strings[770], new PlaceholderIcon(),
            strings[1068], makeIcon(getClass(), strings[375]),
            strings[631], makeIcon(getClass(), strings[755]),
            strings[1112], makeIcon(getClass(), strings[222]),
            strings[833], Palette.emphasisColor,
            strings[562], Palette.emphasisColor,
            strings[323], new Color[] {
                LafUtil.parseColor(strings[953]),
                LafUtil.parseColor(strings[1119])
            },
            strings[966], shadowColorsLong,
            strings[1067], Palette.lightShadow,
            strings[1011], new Color[] {
                LafUtil.parseColor(strings[301]),
                LafUtil.parseColor(strings[498])
            },
            strings[1335], new Color[] {
                LafUtil.parseColor(strings[508]),
                LafUtil.parseColor(strings[814])
            },
            strings[241], new Color[] {
                LafUtil.parseColor(strings[511]),
                LafUtil.parseColor(strings[1140])
            },
            strings[1003], Color.decode(strings[304]),
            strings[1126], new Color[] {
                Palette.getBaseColor(),
                Palette.getBaseColor().brighter(),
                Color.decode(strings[216])
            },
            strings[528], getCurrentTheme().getControlTextFont().deriveFont(14.0F),
            strings[1149], new BorderUIResource.MatteBorderUIResource(16, 16, 0, 16, customSelectionColor),
            strings[462], windowBorder,
            strings[1307], windowBorder,
            strings[1181], windowBorder,
            strings[684], windowBorder,
            strings[1171], windowBorder,
            strings[412], windowBorder,
            strings[346], windowBorder,
            strings[290], new BorderUIResource.MatteBorderUIResource(16, 16, 0, 16, customSelectionColor),
            strings[269], new Color[] {
                new Color(0, 0, 0, 3), new Color(0, 0, 0, 8), new Color(0, 0, 0, 15),
                new Color(0, 0, 0, 24), new Color(0, 0, 0, 34), new Color(0, 0, 0, 42),
                new Color(0, 0, 0, 52), new Color(0, 0, 0, 62), new Color(0, 0, 0, 74),
                new Color(0, 0, 0, 86)
            },
            strings[1394], new Color[] {
                LafUtil.parseColor(strings[1088]),
                LafUtil.parseColor(strings[522])
            },
            strings[625], new Color[] {
                LafUtil.parseColor(strings[362]),
                LafUtil.parseColor(strings[401])
            },
            strings[415], new Color[] {
                LafUtil.parseColor(strings[688]),
                LafUtil.parseColor(strings[598])
            },
            strings[1371], new Color[] {new Color(216, 140, 125), new Color(216, 140, 125)},
            strings[905], new Color[] {
                LafUtil.parseColor(strings[416]),
                LafUtil.parseColor(strings[817])
            },
            strings[622], new Color[] {
                LafUtil.parseColor(strings[303]),
                LafUtil.parseColor(strings[1122])
            },
            strings[591], new ColorUIResource(LafUtil.parseColor(strings[972])),
            strings[180], autoHyperlinkColors,
            strings[715], Boolean.TRUE,
            strings[542], Boolean.TRUE,
            strings[1284], Color.decode(strings[1118]),
            strings[1244], Color.decode(strings[681]),
            strings[782], new Color[] {Color.decode(strings[503]), Color.decode(strings[835])},
            strings[647], new Color[] {Color.decode(strings[245]), Color.decode(strings[289])},
            strings[1407], 22,
            strings[707], 5,
            strings[336], null,
            strings[934], Color.decode(strings[1095]),
            strings[1101], Color.decode(strings[1059]),
            strings[841], new Color[] {
                LafUtil.parseColor(strings[731]),
                LafUtil.parseColor(strings[712]),
                Color.decode(strings[888])
            },
            strings[904], new Color[] {
                LafUtil.parseColor(strings[1295]),
                LafUtil.parseColor(strings[903]),
                Color.decode(strings[867])
            },
            strings[1008], new UIDefaults.LazyInputMap(new Object[] {
                strings[226], strings[656], strings[702], strings[1268], strings[650], strings[1318],
                strings[432], strings[295], strings[428], strings[306], strings[1359], strings[1271],
                strings[1202], strings[292], strings[340], strings[449], strings[1264], strings[894],
                strings[1180], strings[299], strings[621], strings[1073], strings[620], strings[257],
                strings[1330], strings[488], strings[746], strings[930], strings[608], strings[749],
                strings[640], strings[408], strings[974], strings[344], strings[220], strings[1326],
                strings[579], strings[911], strings[902], strings[1094], strings[396], strings[743],
                strings[611], strings[924], strings[809], strings[1310], strings[759], strings[718],
                strings[866], strings[1239], strings[1185], strings[280], strings[298], strings[981],
                strings[578], strings[1050], strings[459], strings[1223], strings[781], strings[1066],
                strings[661], strings[920], strings[329], strings[215], strings[891], strings[262],
                strings[1301], strings[1141], strings[1139], strings[558], strings[420], strings[896],
                strings[480], strings[624], strings[1255], strings[219], strings[1106], strings[461],
                strings[372], strings[666], strings[959], strings[1109], strings[789], strings[1374],
                strings[1022], strings[713], strings[548], strings[685], strings[738], strings[1125],
                strings[1105], strings[343], strings[821], strings[333], strings[580], strings[1168],
                strings[479], strings[300]
            })
        };

        table.putDefaults(addedColorArray);

        if (DisplayProfile.isHighContrast()) {
            initDefaults(table);
        }

        if(localDepth != 0) {
            LafUtil.initCount++;
        }
    }
}
