/*
 * Native graphics mode gives the decor view real pixels to draw, so the saved image shows the
 * laid-out home screen instead of a blank bitmap.
 */
package cn.com.velbetia.android.browser.learndrivecar.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host (Robolectric): the Application, then the launcher MainActivity. Prints the
 * tiles of the home screen and saves a picture of it as target/home.png.
 * Run: mvn -B test -Dtest=StartApp (kept out of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GridView grid = activity.findViewById(R.id.kemu_gridview);
		// getChildCount counts only the rows the grid has laid out, unlike the adapter count used
		// in MainActivityTest.
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println("tile " + i + ": " + ((TextView) grid.getChildAt(i).findViewById(R.id.main_item_name)).getText());
		}
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must exist there
		// before the file is opened.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved: target/home.png");
	}
}
