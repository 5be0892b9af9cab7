package com.nokia.widgets.progress;

import com.nokia.widgets.progress.models.ProgressData;
import com.nokia.widgets.progress.models.ProgressModel;
import com.nokia.widgets.progress.models.ProgressSequence;
import com.nokia.widgets.progress.views.LightWindowProgressBinding;
import com.nokia.widgets.progress.views.ProgressPanel;
import com.nokia.widgets.progress.views.ProgressView;
import com.nokia.widgets.progress.views.WindowProgressBinding;

import java.awt.Window;

/**
 * <p>Factory for wiring together the components in this package.</p>
 * 
 * 
 */
public class ProgressFactory {
	
	private static final String flagKey = decode("fKZ\024bfA", 3, 37, 59, 118, 14);
	// "enabled"
	
	/**
	 * Restores a string literal stored in XOR-encoded form.
	 */
	private static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = key0;
				break;
			case 1:
				key = key1;
				break;
			case 2:
				key = key2;
				break;
			case 3:
				key = key3;
				break;
			default:
				key = key4;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
	
	/**
	 * Creates a controller managed progress bar.
	 * 
	 * @param model
	 * @return default view and controller for the model supplied.
	 */
	public static ProgressController createController(ProgressModel model) {
		ProgressController controller = new ProgressController();

		controller.setModel(model);
		controller.setView(new ProgressPanel(controller));
		
		return controller;
	}
	
	/**
	 * Create controller backed by a new ProgressModel.
	 * 
	 * @return the controller.
	 */
	public static ProgressController createDefaultController() {
		return createController(new ProgressModel());
	}
	
	
	/**
	 * Create the controller needed to control the progress bar,
	 * with the flag set on the model.
	 * 
	 * @return the controller.
	 */
	public static ProgressController createFlaggedController(ProgressModel model) {
		model.setBooleanValue(flagKey, true);
		
		return createController(model);
	}
	
	public static ProgressController createFlaggedDefaultController() {
		return createFlaggedController(new ProgressModel());
	}
	
	/**
	 * Creates a controller with a light weight view.
	 * 
	 * @return progress controller for the light weight progress bar.
	 */
	public static ProgressController createLightController() {
		return createLightControllerFrom(new ProgressSequence());
	}
	
	public static ProgressController createLightControllerFrom(ProgressSequence model) {
		ProgressController controller = new ProgressController();
		
		controller.setModel(model);
		controller.setView(new ProgressView(controller));
		
		return controller;
	}
	
	/**
	 * <p>Creates a window progress with a default controller.</p>
	 * @param window owning window
	 * @param data host model
	 * 
	 * @return presenter.
	 */
	public static ProgressPresenter createWindowProgress(Window window, ProgressData data) {
		return createWindowProgressWith(window, data, new ProgressModel());
	}
	
	public static ProgressPresenter createWindowProgressWith(Window window, 
			ProgressData data, ProgressModel model) {
		
		ProgressController controller = createController(model);
		ProgressPresenter presenter = new ProgressPresenter(controller);

		presenter.setModel(data);
		presenter.setView(new WindowProgressBinding(window, presenter));
		
		return presenter;
	}
	
	public static ProgressPresenter createLightWindowProgress(Window window, ProgressData data) {
		return createLightWindowProgressWith(window, data, new ProgressSequence());
	}
	
	public static ProgressPresenter createLightWindowProgressWith(Window window, 
			ProgressData data, ProgressSequence model) {
		
		ProgressController controller = createLightControllerFrom(model);
		ProgressPresenter presenter = new ProgressPresenter(controller);

		presenter.setModel(data);
		presenter.setView(new LightWindowProgressBinding(window, presenter));
		
		return presenter;
	}

	/**
	 * Creates a light window progress with a new data model.
	 * 
	 * @param window owning window
	 * @return presenter
	 */
	public static ProgressPresenter createDefaultWindowProgress(Window window) {
		return createLightWindowProgress(window, new ProgressData());
	}
	/**
	 * Creates a window progress with a new data model.
	 * 
	 * @param window owning window
	 * 
	 * @return presenter
	 */ 
	public static ProgressPresenter createFlaggedWindowProgress(Window window) {
		return createFlaggedWindowProgressWithModel(window, new ProgressData());
	}
	
	public static ProgressPresenter createFlaggedDefaultWindowProgress(Window window) {
		return createFlaggedWindowProgressWithModel(window, new ProgressData());
	}
	
	
	public static ProgressPresenter createFlaggedWindowProgressWithModel(Window window, ProgressData data) {
		return createFlaggedWindowProgressWith(window, data, new ProgressModel());
	}
	
	public static ProgressPresenter createFlaggedWindowProgressWith(Window window, 
			ProgressData data, ProgressModel model) {
		ProgressController controller = createFlaggedController(model);
		ProgressPresenter presenter = new ProgressPresenter(controller);

		presenter.setModel(data);
		presenter.setView(new WindowProgressBinding(window, presenter));
		
		return presenter;
	}
}
