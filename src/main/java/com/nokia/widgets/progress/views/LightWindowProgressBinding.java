/*
 * Shows the presenter's progress view in a bordered panel on the modal layer of the owner window's
 * layered pane, with a title and a message above it and a cancel button below. setModel fills the
 * labels and the button from a ProgressData and keeps it, so that setVisible can read its delay.
 * setVisible either starts a one-shot Swing timer or calls showNow at once. showNow adds the panel
 * to the layered pane, sizes it and centres it. dispose stops the timer and takes the panel out of
 * the window.
 */
package com.nokia.widgets.progress.views;

import com.nokia.widgets.progress.ProgressPresenter;
import com.nokia.widgets.progress.models.ProgressData;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * <p>A light panel in the layered pane of a window that shows the presenter's
 * progress view, with a cancel button. It shows after the delay of its
 * {@link ProgressData}.</p>
 */
public class LightWindowProgressBinding extends JPanel implements ProgressDialog {

    protected Window owner;

    protected ProgressPresenter presenter;

    protected ProgressData model;

    protected CommandListener commandListener;

    protected JLabel titleLabel;

    protected JLabel messageLabel;

    protected JButton cancelButton;

    protected Timer showTimer;

    public LightWindowProgressBinding(Window owner, ProgressPresenter presenter) {
        super(new BorderLayout(0, 12));
        this.owner = owner;
        this.presenter = presenter;
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(UIManager.getColor("controlShadow")),
                BorderFactory.createEmptyBorder(12, 12, 12, 12)));

        titleLabel = new JLabel();
        messageLabel = new JLabel();
        cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (commandListener != null) {
                    commandListener.handleCommand(new ProgressCommand(ProgressCommand.CANCEL));
                }
            }
        });
        JPanel texts = new JPanel(new BorderLayout(0, 6));
        texts.setOpaque(false);
        texts.add(titleLabel, BorderLayout.NORTH);
        texts.add(messageLabel, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttons.setOpaque(false);
        buttons.add(cancelButton);

        add(texts, BorderLayout.NORTH);
        add(presenter.getProgressView(), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        // The panel starts hidden, so it only appears once setVisible(true) is called.
        super.setVisible(false);

        showTimer = new Timer(0, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showNow(true);
            }
        });
        showTimer.setRepeats(false);
    }

    /** Shows the panel after the model's delay, or hides it at once. */
    public void setVisible(boolean visible) {
        // Until the constructor has created the timer, visibility changes go straight to the
        // component.
        if (showTimer == null) {
            super.setVisible(visible);
            return;
        }
        // A pending delayed show is cancelled first, so a hide issued during the delay keeps the
        // panel hidden.
        showTimer.stop();
        // The show is delayed only when a hidden panel is shown with a positive delay. A delay of
        // 500 runs showNow(true) 500 ms later. A zero delay, a null model or an already visible
        // panel shows at once.
        if (visible && model != null && model.getDelay() > 0 && !isVisible()) {
            showTimer.setInitialDelay((int) model.getDelay());
            showTimer.start();
            return;
        }
        showNow(visible);
    }

    private void showNow(boolean visible) {
        // The panel is added only while it has no parent and only when the owner has a root pane.
        // Without a parent it keeps its location, because setDefaultLocation does nothing.
        if (visible && getParent() == null && owner instanceof RootPaneContainer) {
            ((RootPaneContainer) owner).getLayeredPane().add(this, JLayeredPane.MODAL_LAYER);
        }
        // Packing and centring happen only when the panel goes from hidden to visible, so a
        // repeated show keeps its size and place.
        if (visible && !isVisible()) {
            pack();
            setDefaultLocation();
        }
        super.setVisible(visible);
        if (getParent() != null) {
            getParent().repaint();
        }
    }

    /** Sizes the panel to its preferred size. */
    public void pack() {
        // The panel sizes itself, because the default layered pane has no layout manager to do it.
        setSize(getPreferredSize());
        validate();
    }

    /** Takes the panel out of the window. */
    public void dispose() {
        showTimer.stop();
        Container parent = getParent();
        if (parent != null) {
            // Once removed, the panel has no parent, so a later show adds it to the layered pane
            // again.
            parent.remove(this);
            parent.repaint();
        }
    }

    /** Takes the progress view out of the panel. */
    public void reset() {
        // Nothing in this class adds the progress view back after this.
        remove(presenter.getProgressView());
    }

    public void setModel(ProgressData model) {
        this.model = model;
        titleLabel.setText(model.getTitle());
        titleLabel.setVisible(model.getTitle() != null);
        messageLabel.setText(model.getMessage());
        messageLabel.setVisible(model.getMessage() != null);
        cancelButton.setVisible(model.isCancellable());
    }

    public void setCommandListener(CommandListener listener) {
        commandListener = listener;
    }

    public void removeCommandListener(CommandListener listener) {
        if (commandListener == listener) {
            commandListener = null;
        }
    }

    /** Centres the panel in the window's layered pane. */
    public void setDefaultLocation() {
        Container parent = getParent();
        if (parent != null) {
            // With a parent of 800x600 and a panel of 300x200, the location is (250, 200). A panel
            // larger than its parent gets negative coordinates.
            setLocation((parent.getWidth() - getWidth()) / 2, (parent.getHeight() - getHeight()) / 2);
        }
    }
}
