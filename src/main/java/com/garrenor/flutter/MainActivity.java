/*
 * Lists chapter names from resources and opens the chapter screen for the tapped one. Its options
 * menu opens the download queue, the credits screen and the policy screen.
 */
package com.garrenor.flutter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView chapters = new ListView(this);
        // The view is built in code, so it takes the standard list id to be found with
        // findViewById.
        chapters.setId(android.R.id.list);
        setContentView(chapters);
        chapters.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.chapters)));
        // Positions start at 0 but chapter numbers start at 1, so tapping position 1 sends chapter
        // 2.
        chapters.setOnItemClickListener((parent, view, position, id) ->
                startActivity(chapter(position + 1, (String) parent.getItemAtPosition(position))));
    }

    private Intent chapter(int chapter, String name) {
        return new Intent(this, Chapters.class).putExtra("chapters", chapter).putExtra("name", name);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Chapter 0 opens the chapter screen as the download queue. The order of the add calls
        // sets the menu's item indexes.
        menu.add("Downloads").setIntent(chapter(0, "Downloads"));
        menu.add("Manage Credits").setIntent(new Intent(this, ManageCredits.class));
        menu.add("DMCA Policy").setIntent(new Intent(this, DmcaPolicy.class));
        return super.onCreateOptionsMenu(menu);
    }
}
