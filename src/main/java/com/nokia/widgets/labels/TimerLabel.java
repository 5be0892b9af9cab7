package com.nokia.widgets.labels;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelStyles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.TimeUnit;

import javax.swing.Timer;

/**
 * TimerLabel allows to manage timer and time format.
 * Timer starts and stops by calling start or stop methods.
 * <pre>
 *      {@code
 *
 *       TimerLabel label = new TimerLabel();
 *
 *       // To add passed seconds:
 *       label.setTimeInSeconds(takenSeconds);
 *       label.start();
 *       // ...
 *       label.stop();
 *       // To start label:
 *       label.start();
 *       // To stop label:
 *       label.stop();
 *       // To reset and start again
 *       label.resetAndStart();
 *      }
 * </pre>
 */
public class TimerLabel extends HighlightLabel implements ActionListener
{
    protected static final int tickMillis = 1000;
    protected Timer timer;
    protected long seconds;
    private final static String timeFormat = decode("G^q\015\021G^q\015"); // "%02d:%02d"

    /**
     * Constructor creates a new TimerLabel.
     */
    public TimerLabel()
    {
        setLabelType(LabelStyles.SMALL);
        timer = new Timer(tickMillis, this);
        updateText();
    }

    /**
     * Sets time in seconds to begin with
     *
     * @param seconds seconds
     */
    public void setTimeInSeconds(long seconds)
    {
        this.seconds = seconds;
        updateText();
    }

    /**
     * Timer is reset and started from the beggining.
     */
    public void resetAndStart()
    {
        reset();
        start();
    }

    /**
     * Starts the timer.
     */
    public void start()
    {
        timer.restart();
    }

    /**
     * Stops the timer.
     */
    public void stop()
    {
        timer.stop();
    }

    /**
     * Restarts timer from zero position.
     */
    public void reset()
    {
        seconds = 0;
        updateText();
    }

    /**
     * Updates timer label with text string [minutes, seconds]
     */
    protected void updateText()
    {
        long milliseconds = seconds * 1000;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long sec = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(minutes);

        setText(String.format(timeFormat, minutes, sec));

        if (LafUtil.countUpdates != 0)
        {
            HighlightLabel.updateCount++;
        }
    }

    /**
     * Invoked on timer throb (1 second).
     *
     * @param e trigger event
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        seconds++;
        updateText();
    }

    /**
     * Decodes an XOR-masked string constant.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 43;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
