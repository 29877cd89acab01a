/*
 * Entry activity that stores the no-ads product id and the pk_r_p string on PLApplication, then
 * opens StickerActivity and closes itself.
 */
package drarorel.palmeralabs.com.flavorstickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

public class App extends Activity
{

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app);

		// The static fields are assigned before StickerActivity starts, so code there can read
		// them. The same two values are also passed to save_string under keys equal to the field
		// names.
		PLApplication.in_app_no_ads_sku="no_ads";
		PLApplication.pk_r_p="BAQADIQ1iKR8uoCfmz3SMKhiijYVoMqEy5s3DDQhi3fPtfy0ZEbROfL1y+l5R60b5Sj5SEtu1+EGToFDR4hZvdsBNBMNcNEmRl9DE5kma+6plE8XCzNjiNEpAlMerAFd8B9J0rHK3Z+wQ/mhq98ZEU03B10sv7A8wEDrYS6Gc3nx/kzJNtwwmuI8OTuRRLR91pfRLWAujdTMbyqWipZA7svztmNs/h7akg+hwl191Ah9Tx2MpaXcgRZ82yESppsH0AVFHkisNWVajL3oNa9UBKniB+8IgtCRv9cWiLbevXodZ44Ux7aiWrHhZ5x/unrg+qLqc1A1eLi2Rc9kfp2aW0TM/uX/dBBSzZ0AEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";


		PLApplication.save_string("in_app_no_ads_sku","no_ads");
		PLApplication.save_string("pk_r_p","BAQADIQ1iKR8uoCfmz3SMKhiijYVoMqEy5s3DDQhi3fPtfy0ZEbROfL1y+l5R60b5Sj5SEtu1+EGToFDR4hZvdsBNBMNcNEmRl9DE5kma+6plE8XCzNjiNEpAlMerAFd8B9J0rHK3Z+wQ/mhq98ZEU03B10sv7A8wEDrYS6Gc3nx/kzJNtwwmuI8OTuRRLR91pfRLWAujdTMbyqWipZA7svztmNs/h7akg+hwl191Ah9Tx2MpaXcgRZ82yESppsH0AVFHkisNWVajL3oNa9UBKniB+8IgtCRv9cWiLbevXodZ44Ux7aiWrHhZ5x/unrg+qLqc1A1eLi2Rc9kfp2aW0TM/uX/dBBSzZ0AEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM");

		final Intent intent = new Intent(App.this,StickerActivity.class);
		startActivity(intent);
		// finish() removes this activity from the back stack, so pressing Back in StickerActivity
		// does not return here.
		finish();


	}

}
