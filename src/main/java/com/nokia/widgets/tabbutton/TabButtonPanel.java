/*
 * Arranges toggle buttons side by side in a gap-free grid layout, keeping them in a list and, when
 * grouped is true, in a ButtonGroup so that only one can be selected. Each add or remove also tags
 * the buttons with client properties whose keys and values come from lookupStrings, and the two
 * edge updaters re-tag the first and last buttons after each change. The bulk add and remove
 * methods, setSizeVariant, setEnabled and isNextRollover all walk the same buttons list, so it
 * must stay in step with the panel's children and the group. The static creationCount gates
 * several branches; while it is zero every loop is a plain iteration.
 */
package com.nokia.widgets.tabbutton;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.layout.GridSpacingLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class TabButtonPanel extends JPanel
{
   /**
    * Insertion order decides which buttons count as first and last, and it is the order
    * isNextRollover uses to find a neighbour.
    */
   private List<JToggleButton> buttons;

   /**
    * A button is put in the group only when grouped is true, and it is removed from the group
    * under the same test.
    */
   private ButtonGroup buttonGroup;
   
   /**
    * Set only by a constructor, before any button is added, so add and remove always agree on
    * whether the group holds a button.
    */
   private boolean grouped = true;


   public TabButtonPanel()
   {
      int count = creationCount;
      // Zero gaps and zero inset make the buttons touch each other and the panel edges.
      GridSpacingLayout layout = new GridSpacingLayout();
      layout.setHorizontalGap(0);
      layout.setVerticalGap(0);
      layout.setInset(0);
      
      setLayout(layout);
      buttons = new ArrayList<>();
      buttonGroup = new ButtonGroup();
      if (count != 0)
         LafUtil.guardCounter++;
   }


   public TabButtonPanel(List<JToggleButton> buttonList)
   {
      this();
      addButtons(buttonList);
   }


   public TabButtonPanel(List<JToggleButton> buttonList, boolean grouped)
   {
      this();
      // Assigned after this() but before addButtons, so the flag already applies to the initial
      // buttons.
      this.grouped = grouped;
      addButtons(buttonList);
   }


   /**
    * Tags the new button before appending it, so updateEdgesAfterAdd still sees the previous last
    * button at the end of the list.
    */
   public void addButton(JToggleButton button)
   {
      int count = creationCount;
      if (buttons.isEmpty())
      {
         button.putClientProperty(TabButtonPanel.lookupStrings[2], TabButtonPanel.lookupStrings[0]);
         if (count != 0)
         {
            updateEdgesAfterAdd();
            button.putClientProperty(TabButtonPanel.lookupStrings[3], TabButtonPanel.lookupStrings[1]);
         }
      }
      else
      {
         // Adding a third button, for example, finds two in the list and re-tags the one at index
         // 1 before the new one becomes index 2.
         updateEdgesAfterAdd();
         button.putClientProperty(TabButtonPanel.lookupStrings[3], TabButtonPanel.lookupStrings[1]);
      }
      
      buttons.add(button);
      if (grouped)
         buttonGroup.add(button);
      
      add(button);
      // creationCount changes only while LafUtil.guardCounter is non-zero, and it becomes the
      // value read on entry plus one.
      if (LafUtil.guardCounter != 0)
         creationCount = count + 1;
   }


   public void addButtons(List<JToggleButton> buttonList)
   {
      Iterator<JToggleButton> iterator = buttonList.iterator();
      // a non-zero creationCount takes the first element without a hasNext check
      boolean skipCheck = creationCount != 0;
      while (skipCheck || iterator.hasNext())
      {
         skipCheck = false;
         addButton(iterator.next());
      }
   }


   /**
    * With one button in the list, that button gets the property for key lookupStrings[6] and
    * returns early while creationCount is zero; otherwise the current last button gets the
    * property for key lookupStrings[8].
    */
   private void updateEdgesAfterAdd()
   {
      if (buttons.size() == 1)
      {
         buttons.get(0).putClientProperty(TabButtonPanel.lookupStrings[6], TabButtonPanel.lookupStrings[5]);
         if (creationCount == 0)
            return;
      }
      
      buttons.get(buttons.size() - 1).putClientProperty(TabButtonPanel.lookupStrings[8], TabButtonPanel.lookupStrings[7]);
   }


   /**
    * The button leaves the panel, then the group, then the list, and the edges are re-tagged last
    * so they match the shortened list.
    */
   public void removeButton(JToggleButton button)
   {
      remove(button);
      if (grouped)
         buttonGroup.remove(button);
      
      buttons.remove(button);
      updateEdgesAfterRemove();
   }


   public void removeButtons(List<JToggleButton> buttonList)
   {
      Iterator<JToggleButton> iterator = buttonList.iterator();
      boolean skipCheck = creationCount != 0;
      while (skipCheck || iterator.hasNext())
      {
         skipCheck = false;
         removeButton(iterator.next());
      }
   }


   /**
    * Only the first and last buttons are re-tagged; buttons between them keep the values they got
    * when they were added.
    */
   private void updateEdgesAfterRemove()
   {
      if (buttons.isEmpty())
         return;

      if (buttons.size() == 1)
      {
         buttons.get(0).putClientProperty(TabButtonPanel.lookupStrings[9], TabButtonPanel.lookupStrings[11]);
         if (creationCount == 0)
            return;
      }
      
      buttons.get(0).putClientProperty(TabButtonPanel.lookupStrings[13], TabButtonPanel.lookupStrings[14]);
      buttons.get(buttons.size() - 1).putClientProperty(TabButtonPanel.lookupStrings[10], TabButtonPanel.lookupStrings[12]);
   }


   /**
    * Buttons added after this call do not receive the size variant, because addButton never sets
    * that key.
    */
   public void setSizeVariant(String variant)
   {
      Iterator<JToggleButton> iterator = buttons.iterator();
      boolean skipCheck = creationCount != 0;
      while (skipCheck || iterator.hasNext())
      {
         skipCheck = false;
         iterator.next().putClientProperty(TabButtonPanel.lookupStrings[4], variant);
      }
   }


   /**
    * super.setEnabled is never called, so the panel's own enabled state stays as it was and only
    * the buttons change.
    */
   @Override
   public void setEnabled(boolean enabled)
   {
      Iterator<JToggleButton> iterator = buttons.iterator();
      boolean skipCheck = creationCount != 0;
      while (skipCheck || iterator.hasNext())
      {
         skipCheck = false;
         iterator.next().setEnabled(enabled);
      }
   }


   /**
    * For buttons A, B and C with the mouse over C, passing B returns true; passing C always
    * returns false because C has no next button.
    */
   public boolean isNextRollover(JToggleButton button)
   {
      Iterator<JToggleButton> iterator = buttons.iterator();
      boolean skipCheck = creationCount != 0;
      while (skipCheck || iterator.hasNext())
      {
         skipCheck = false;
         JToggleButton current = iterator.next();
         // indexOf finds the current button's position so that the button after it can be checked
         // for rollover.
         int i = buttons.indexOf(current);
         if ((button == current) && (i != buttons.size() - 1) && (buttons.get(i + 1).getModel().isRollover()))
            return true;
      }
      return false;
   }

   /**
    * Filled once by the static block below; the methods above use its entries by index as property
    * keys and values.
    */
   private static final String[] lookupStrings;
   /**
    * Public and static, so every panel and outside code share the same counter.
    */
   public static int creationCount;

   /**
    * Declared before the static block, so it is assigned before the block reads it, and it must
    * hold at least the 15 entries the block reads.
    */
   private static final String[] encodedStrings = {
      "Zd{@", "YkdM", "\177HbM8Zd9J)RgrW8eedP8\\ey", "\177HbM8Zd9J)RgrW8eedP8\\ey", "\177IxT<ZdrW8\033y~C)ckeP-[~",
      "SceJ8", "\177HbM8Zd9J)RgrW8eedP8\\ey", "Xcs] P", "\177HbM8Zd9J)RgrW8eedP8\\ey", "\177HbM8Zd9J)RgrW8eedP8\\ey",
      "\177HbM8Zd9J)RgrW8eedP8\\ey", "Zd{@", "YkdM", "\177HbM8Zd9J)RgrW8eedP8\\ey", "SceJ8"
   };
   // "only", "last", "JButton.segmentPosition", "JButton.segmentPosition", "JComponent.sizeVariant", "first", "JButton.segmentPosition", "middle", "JButton.segmentPosition", "JButton.segmentPosition", "JButton.segmentPosition", "only", "last", "JButton.segmentPosition", "first"

   // decodes the obfuscated lookup strings
   static 
   {
      String[] arrayOfString = new String[15];
      for (int i = 0; i < arrayOfString.length; i++)
      {
         char[] arrayOfChar = encodedStrings[i].toCharArray();
         for (int m = 0; m < arrayOfChar.length; m++)
         {
            int mask;
            // The mask repeats every five characters; for example, the character at index 7 uses 7
            // % 5 = 2, which gives mask 23.
            switch (m % 5)
            {
            case 0:
               mask = 53;
               break;
            case 1:
               mask = 10;
               break;
            case 2:
               mask = 23;
               break;
            case 3:
               mask = 57;
               break;
            default:
               mask = 76;
               break;
            }
            arrayOfChar[m] = (char)(arrayOfChar[m] ^ mask);
         }
         // Interning makes equal results share one String instance.
         arrayOfString[i] = new String(arrayOfChar).intern();
      }
      lookupStrings = arrayOfString;
   }
}
