/*
 * Opens TrafficSignsActivity from subject 1 and checks that it lists Config's three sign types. A
 * row tap must switch the same activity to a grid of that type's signs, and back must return to
 * the type list. One activity holds both views, so the title and the visibility flip between them
 * instead of a new activity starting.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.signs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.bean.TrafficSignsType;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.SubjectOneActvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficSignsActivityTest {

	@Test
	public void listsTheTypesOfTrafficFlagAndATypeShowsItsSigns() {
		Intent start = new Intent().putExtra("title", "科目一").putExtra("subjectId", 1L);
		SubjectOneActvity subject = Robolectric.buildActivity(SubjectOneActvity.class, start).setup().get();
		subject.findViewById(R.id.ll_one_signs).performClick();
		Intent intent = shadowOf(subject).getNextStartedActivity();
		assertEquals(TrafficSignsActivity.class.getName(), intent.getComponent().getClassName());

		TrafficSignsActivity activity = Robolectric.buildActivity(TrafficSignsActivity.class, intent).setup().get();
		ListView types = activity.findViewById(R.id.signs_type_listview);
		TrafficSignsType flags = Config.getTrafficSignsType();
		// Config.getTrafficSignsType() is expected to hold three types, and the list must show one
		// row for each.
		assertEquals(3, flags.getTypes().size());
		assertEquals(flags.getTypes().size(), types.getAdapter().getCount());

		// The tap stays inside this activity; no new intent is started.
		types.performItemClick(null, 1, 1);
		TrafficSignsType.SignsType type = flags.getTypes().get(1);
		TextView title = activity.findViewById(R.id.common_tv_title);
		assertEquals(type.getName(), title.getText().toString());
		GridView grid = activity.findViewById(R.id.signs_gridview);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(type.getSigns().size(), grid.getAdapter().getCount());
		// The first cell must show the sign's name and have some image set.
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals(type.getSigns().get(0).getName(),
				((TextView) cell.findViewById(R.id.signs_item_name)).getText().toString());
		assertNotNull(((ImageView) cell.findViewById(R.id.signs_item_img)).getDrawable());

		// Back here leaves the grid instead of finishing, so the type list is visible again and
		// the title returns to the list's own text.
		activity.findViewById(R.id.common_back_btn).performClick();
		assertEquals(View.VISIBLE, types.getVisibility());
		assertEquals("交通标志", title.getText().toString());
	}
}
