/*
 * Shows the app's DMCA policy as formatted HTML in a TextView, under an action bar with an up
 * button. A contact button opens a mail through Utility. The markup is rendered by Html.fromHtml,
 * and the platform version decides which overload is used.
 */
package com.garrenor.flutter;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrenor.flutter.utility.Utility;

public class DmcaPolicy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmca_policy);
        getSupportActionBar().setTitle("DMCA Policy");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView policyText = findViewById(R.id.policyText);
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N), so
        // older devices take the single-argument form in the else branch. Both branches carry the
        // same markup, so any change to the wording must be made in both strings.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Compact mode puts single line breaks between block elements such as these list
            // items.
            policyText.setText(Html.fromHtml("<ul><li>All parts of the<strong> studyhub.example </strong>website are for private use only.</li>" +
                    "<li>No files are hosted on our server.</li>" +
                    "<li>All contents are provided by non-affiliated third parties.</li>" +
                    "<li>They are only indexed much like how Google works.</li>" +
                    "<li><strong>studyhub.example </strong>does not accept responsibility for content hosted on third party websites and does not have any involvement in the downloading/uploading of<strong> Videos </strong>.</li>"+
                    "<li>we just post links available in internet.</li>"+
                    "<li>This site merely indexes of other sites&rsquo;s contents.The hosting server or the administrator cannot be held responsible for the contents of any linked sites or any link contained in a linked site,or changes/updates to such sites.All materials\n" +
                    "on this website is for <strong>Educational Purposes only</strong>.</li>"+
                    "<li>For any copyright issues,you should contact the hosters files sites&rsquo;s itself</li>"+
                    "<li>If you still have or need further information<strong> please send me PM through&nbsp;<a>mail</a></strong></li>"+
                    "<li>Please allow 7 business days for an email response.</li></ul>",Html.FROM_HTML_MODE_COMPACT));
        }else {
            // The single-argument fromHtml behaves like legacy mode, which puts blank lines
            // between block elements, so older devices show the list with looser spacing.
            policyText.setText(Html.fromHtml("<ul><li>All parts of the<strong> studyhub.example </strong>website are for private use only.</li>" +
                    "<li>No files are hosted on our server.</li>" +
                    "<li>All contents are provided by non-affiliated third parties.</li>" +
                    "<li>They are only indexed much like how Google works.</li>" +
                    "<li><strong>studyhub.example </strong>does not accept responsibility for content hosted on third party websites and does not have any involvement in the downloading/uploading of<strong> Videos </strong>.</li>"+
                    "<li>we just post links available in internet.</li>"+
                    "<li>This site merely indexes of other sites&rsquo;s contents.The hosting server or the administrator cannot be held responsible for the contents of any linked sites or any link contained in a linked site,or changes/updates to such sites.All materials\n" +
                    "on this website is for <strong>Educational Purposes only</strong>.</li>"+
                    "<li>For any copyright issues,you should contact the hosters files sites&rsquo;s itself</li>"+
                    "<li>If you still have or need further information<strong> please send me PM through&nbsp;<a>mail</a></strong></li>"+
                    "<li>Please allow 7 business days for an email response.</li></ul>"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled, yet every item, handled or not, is reported as consumed
        // by returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return true;
    }

    /**
     * A public void method taking a View is the form that a layout's android:onClick attribute
     * needs; a new Utility is made for each tap, and its sendMail does the work.
     */
    public void contactUs(View view) {
        new Utility(this).sendMail();
    }

}
