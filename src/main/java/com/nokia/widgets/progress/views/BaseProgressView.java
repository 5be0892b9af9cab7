package com.nokia.widgets.progress.views;

import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.progress.ProgressController;
import com.nokia.widgets.progress.models.ProgressBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * <p>Base of the progress views: watches a {@link ProgressBase} and sends the
 * user's gestures as {@link ProgressCommand}s to its {@link CommandListener}.</p>
 *
 * <p>A change notified with one of the {@link #propertyNames} rebuilds the
 * layout; any other change refreshes it.</p>
 */
public abstract class BaseProgressView extends JPanel implements ActionListener, Observer {

    /** Opaque flag, left at <code>false</code>. */
    public static boolean controlFlag;

    /** Opaque flag, left at <code>false</code>. */
    public static boolean enabled;

    protected ProgressController controller;

    /** Model properties whose change rebuilds the layout. */
    protected Collection<String> propertyNames;

    protected CommandListener commandListener;

    protected JLabel primaryCaption;

    protected JLabel primaryValue;

    protected JLabel secondaryCaption;

    protected JLabel secondaryValue;

    protected JLabel statusLabel;

    protected JLabel statusIconLabel;

    protected Icon enabledIcon;

    protected Icon disabledIcon;

    protected JComponent actionComponent;

    public BaseProgressView(ProgressController controller) {
        this.controller = controller;
        propertyNames = new ArrayList<String>();
        propertyNames.add(ProgressBase.PRIMARY_DETAIL_KEY);
        propertyNames.add(ProgressBase.SECONDARY_DETAIL_KEY);
        propertyNames.add(ProgressBase.STATUS_LINE_KEY);
        initPanels();
    }

    /** Watches a new model and lays the view out for it. */
    public void setModel(ProgressBase model) {
        model.deleteObserver(this);
        model.addObserver(this);
        rebuild();
    }

    public void update(Observable o, Object arg) {
        if (propertyNames.contains(arg)) {
            rebuild();
        } else {
            refresh();
        }
    }

    /** Sets the only listener of this view's commands. */
    public void setCommandListener(CommandListener listener) {
        commandListener = listener;
    }

    public void removeCommandListener(CommandListener listener) {
        if (commandListener == listener) {
            commandListener = null;
        }
    }

    /** Passes a command on to the listener. */
    public void handleCommand(ProgressCommand command) {
        if (commandListener != null) {
            commandListener.handleCommand(command);
        }
    }

    /** Sends the action's command (cancel, pause, stop...). */
    public void actionPerformed(ActionEvent e) {
        handleCommand(new ProgressCommand(e.getActionCommand()));
    }

    /** Stops watching the model. */
    public void dispose() {
        ProgressBase model = controller.getModel();
        if (model != null) {
            model.deleteObserver(this);
        }
    }

    /** Creates the labels and the action button. */
    protected void initPanels() {
        primaryCaption = new JLabel();
        primaryValue = new JLabel();
        secondaryCaption = new JLabel();
        secondaryValue = new JLabel();
        statusLabel = new JLabel();
        statusIconLabel = new JLabel();
        actionComponent = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
    }

    /** Binds Escape to the cancel command. */
    protected void initBindings() {
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), ProgressCommand.CANCEL);
        getActionMap().put(ProgressCommand.CANCEL, new javax.swing.AbstractAction(ProgressCommand.CANCEL) {
            public void actionPerformed(ActionEvent e) {
                handleCommand(new ProgressCommand(ProgressCommand.CANCEL));
            }
        });
    }

    /** Lays the view out again. */
    protected void rebuild() {
        removeAll();
    }

    /** Called when the layout is done. */
    protected void completeLayout() {
        revalidate();
        repaint();
    }

    /** Shows the model's texts. */
    protected void refresh() {
        ProgressBase model = controller.getModel();
        if (model == null) {
            return;
        }
        primaryCaption.setText(model.getPrimaryCaption());
        primaryValue.setText(model.getPrimaryValue());
        secondaryCaption.setText(model.getSecondaryCaption());
        secondaryValue.setText(model.getSecondaryValue());
        updateStatus();
    }

    /** Shows the status line and the status icon. */
    protected void updateStatus() {
        ProgressBase model = controller.getModel();
        if (model != null) {
            statusLabel.setText(model.getStatusText());
        }
        statusIconLabel.setIcon(isEnabled() ? enabledIcon : disabledIcon);
    }

    /** Creates the icons of the status label. */
    protected void createStatusIcon() {
        enabledIcon = Icons.getRunningIcon();
        disabledIcon = UIManager.getLookAndFeel().getDisabledIcon(statusIconLabel, enabledIcon);
        statusIconLabel.setIcon(isEnabled() ? enabledIcon : disabledIcon);
    }

    /** Makes the action component send the cancel command. */
    protected void initActionComponent() {
        if (actionComponent instanceof AbstractButton) {
            AbstractButton button = (AbstractButton) actionComponent;
            button.setActionCommand(ProgressCommand.CANCEL);
            button.removeActionListener(this);
            button.addActionListener(this);
        }
    }

    /** Accessibility of the progress views. */
    protected class AccessibleBase extends AccessibleJPanel {

        protected AccessibleBase() {
            super();
        }
    }
}
