/*
 * Wraps a presenter's progress view in a dialog owned by a window, with the model's message above
 * it and cancel and close buttons below. The window close box and both buttons become
 * ProgressCommand objects handed to one command listener, so the dialog never closes itself.
 * setVisible(true) with a positive model delay starts a one-shot Swing timer, and the dialog only
 * appears when the timer fires. A later setVisible or dispose stops that timer first. The delay
 * only applies once setModel has been called.
 */
package com.nokia.widgets.progress.views;

import com.nokia.widgets.progress.ProgressPresenter;
import com.nokia.widgets.progress.models.ProgressData;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * <p>A dialog over a window that shows the presenter's progress view, with
 * cancel and close buttons. It shows after the delay of its {@link ProgressData}.</p>
 */
public class WindowProgressBinding extends JDialog implements ProgressDialog {

    protected ProgressPresenter presenter;

    protected ProgressData model;

    protected CommandListener commandListener;

    protected JLabel messageLabel;

    protected JButton cancelButton;

    protected JButton closeButton;

    protected Timer showTimer;

    public WindowProgressBinding(Window owner, ProgressPresenter presenter) {
        super(owner);
        this.presenter = presenter;
        // The close box does nothing by itself; the window listener below turns it into a CLOSE
        // command, so the listener decides whether the window goes away.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                send(ProgressCommand.CLOSE);
            }
        });

        messageLabel = new JLabel();
        cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                send(ProgressCommand.CANCEL);
            }
        });
        closeButton = new JButton(UIManager.getString("InternalFrameTitlePane.closeButtonText"));
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                send(ProgressCommand.CLOSE);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        buttons.add(cancelButton);
        buttons.add(closeButton);

        JPanel content = new JPanel(new BorderLayout(0, 12));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(messageLabel, BorderLayout.NORTH);
        content.add(presenter.getProgressView(), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);

        // The zero delay is only an initial value, because setVisible sets the real initial delay
        // before each start. With repeats off, the timer fires showNow once per start.
        showTimer = new Timer(0, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showNow(true);
            }
        });
        showTimer.setRepeats(false);
    }

    /** Shows the dialog after the model's delay, or hides it at once. */
    public void setVisible(boolean visible) {
        // Stopping first means a hide cancels a delayed show that has not fired yet, and a second
        // show restarts the wait instead of stacking timers.
        showTimer.stop();
        // For example, with a 500 ms delay and a hidden dialog, the timer shows it half a second
        // later. With a delay of 0, with no model, or when the dialog is already visible, it falls
        // through and is shown or hidden at once.
        if (visible && model != null && model.getDelay() > 0 && !isVisible()) {
            showTimer.setInitialDelay((int) model.getDelay());
            showTimer.start();
            return;
        }
        showNow(visible);
    }

    private void showNow(boolean visible) {
        // It packs and centres only on the hidden-to-visible transition, so a dialog that is
        // already showing keeps its size and place.
        if (visible && !isVisible()) {
            pack();
            setDefaultLocation();
        }
        super.setVisible(visible);
    }

    public void dispose() {
        showTimer.stop();
        super.dispose();
    }

    /** Takes the progress view out of the dialog. */
    public void reset() {
        // This detaches the presenter's view from this dialog's content pane only; the dialog
        // itself stays intact.
        getContentPane().remove(presenter.getProgressView());
    }

    public void setModel(ProgressData model) {
        this.model = model;
        setTitle(model.getTitle());
        messageLabel.setText(model.getMessage());
        // A null message hides the label, so the north slot of the BorderLayout takes no space.
        // The model must not be null, since its getters are called directly.
        messageLabel.setVisible(model.getMessage() != null);
        cancelButton.setVisible(model.isCancellable());
    }

    public void setCommandListener(CommandListener listener) {
        commandListener = listener;
    }

    public void removeCommandListener(CommandListener listener) {
        // It clears the field only for the listener currently set, so removing an older listener
        // leaves a newer one in place.
        if (commandListener == listener) {
            commandListener = null;
        }
    }

    /** Centres the dialog on its owner. */
    public void setDefaultLocation() {
        setLocationRelativeTo(getOwner());
    }

    /**
     * With no listener set, the gesture is dropped. Otherwise each gesture builds a new command
     * carrying only its name.
     */
    protected void send(String name) {
        if (commandListener != null) {
            commandListener.handleCommand(new ProgressCommand(name));
        }
    }
}
