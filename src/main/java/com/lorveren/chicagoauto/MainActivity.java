/*
 * Main menu screen. onCreate fills items with section headers and MenuRows, each MenuRow carrying
 * a Callable for its action, and gives that same list to a SectionedListViewAdapter. onItemClick
 * then uses the clicked position as an index into items and runs that row's Callable. The actions
 * either start ApiActivity with extras naming a feed or saved file, the model class, the adapter
 * class and the detail screen, or hand a web address to whichever app handles ACTION_VIEW.
 */
package com.lorveren.chicagoauto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorveren.chicagoauto.blog.BlogPost;
import com.lorveren.chicagoauto.blog.BlogPostActivity;
import com.lorveren.chicagoauto.blog.BlogPostAdapter;
import com.lorveren.chicagoauto.event.ScheduleActivity;
import com.lorveren.chicagoauto.news.NewsArticle;
import com.lorveren.chicagoauto.news.NewsArticleActivity;
import com.lorveren.chicagoauto.news.NewsArticleAdapter;
import com.lorveren.chicagoauto.show_info.ShowInfo;
import com.lorveren.chicagoauto.show_info.ShowInfoActivity;
import com.lorveren.chicagoauto.show_info.ShowInfoAdapter;
import com.lorveren.chicagoauto.slideshow.SlideshowActivity;
import com.lorveren.chicagoauto.sponsors.Sponsor;
import com.lorveren.chicagoauto.sponsors.SponsorActivity;
import com.lorveren.chicagoauto.sponsors.SponsorsAdapter;
import com.lorveren.chicagoauto.vehicle.garage.VehicleGarage;
import com.lorveren.chicagoauto.vehicle.garage.VehicleGarageActivity;
import com.lorveren.chicagoauto.vehicle.garage.VehicleGarageAdapter;
import com.lorveren.chicagoauto.vehicle.group.VehicleGroup;
import com.lorveren.chicagoauto.vehicle.group.VehicleGroupActivity;
import com.lorveren.chicagoauto.vehicle.group.VehicleGroupAdapter;
import com.lorveren.chicagoauto.vehicle.make.VehicleMake;
import com.lorveren.chicagoauto.vehicle.make.VehicleMakeActivity;
import com.lorveren.chicagoauto.vehicle.make.VehicleMakeAdapter;
import com.lorveren.chicagoauto.videos.Video;
import com.lorveren.chicagoauto.videos.VideoActivity;
import com.lorveren.chicagoauto.videos.VideoAdapter;

import controls.MenuRow;
import controls.Row;
import controls.SectionRow;
import controls.SectionedListViewAdapter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

    ListView menu;
    /**
     * Order here is the on-screen order and the position space onItemClick indexes into, which is
     * why the adapter is built from this same list.
     */
    ArrayList<Row> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity);
        menu = findViewById(R.id.main_menu);
        // Each Callable only forwards to a private show method and returns null, serving as a
        // no-argument action holder whose checked exception is caught in onItemClick; the newline
        // in this label splits it over two lines.
        items.add(new MenuRow(R.drawable.checkmark, "Enter to Win a\n2016 Buick Encore", new Callable<Void>() {
            @Override
            public Void call() {
                showLottery();
                return null;
            }
        }));
        items.add(new MenuRow(R.drawable.thumbs_up, "Vote For Best Of Show", new Callable<Void>() {
            @Override
            public Void call() {
                showVoteFor();
                return null;
            }
        }));
        // Section rows are headers with no action; the adapter disables them, so only MenuRows
        // reach onItemClick.
        items.add(new SectionRow("Show Information"));
        items.add(new MenuRow(R.drawable.home, "Home", new Callable<Void>() {
            @Override
            public Void call() {
                showHome();
                return null;
            }
        }));
        items.add(new MenuRow(R.drawable.info, "General Information", new Callable<Void>() {
            @Override
            public Void call() {
                showGeneralInfo();
                return null;
            }
        }));
        items.add(new MenuRow(R.drawable.calendar, "Schedule", new Callable<Void>() {
            @Override
            public Void call() {
                showSchedule();
                return null;
            }
        }));
        items.add(new MenuRow(R.drawable.map, "Map", new Callable<Void>() {
            @Override
            public Void call() {
                showMap();
                return null;
            }
        }));
        items.add(new MenuRow(R.drawable.browser_windows, "Sponsors", new Callable<Void>() {
            @Override
            public Void call() {
                showSponsors();
                return null;
            }
        }));
        // Headers take list positions too, so a MenuRow's index in items counts the headers before
        // it, which is the index onItemClick receives.
        items.add(new SectionRow("Vehicles"));
        items.add(new MenuRow(R.drawable.car, "by Make", new Callable<Void>() {
            @Override
            public Void call() {
                showVehicleMakes();
                return null;
            }
        }));
        items.add(new MenuRow(R.drawable.gauge, "by Type", new Callable<Void>() {
            @Override
            public Void call() {
                showVehicleGroups();
                return null;
            }
        }));
        // This row reads locally saved data rather than a web feed; see showVehicleGarage.
        items.add(new MenuRow(R.drawable.keyhole, "My Garage", new Callable<Void>() {
            @Override
            public Void call() {
                showVehicleGarage();
                return null;
            }
        }));
        items.add(new SectionRow("Media"));
        items.add(new MenuRow(R.drawable.newspaper, "News", new Callable<Void>() {
            @Override
            public Void call() {
                showNews();
                return null;
            }
        }));
        items.add(new MenuRow(R.drawable.megaphone, "Blog", new Callable<Void>() {
            @Override
            public Void call() {
                showBlog();
                return null;
            }
        }));
        items.add(new MenuRow(R.drawable.video_film_strip, "Video", new Callable<Void>() {
            @Override
            public Void call() {
                showVideos();
                return null;
            }
        }));
        items.add(new MenuRow(R.drawable.tv, "Live Stream", new Callable<Void>() {
            @Override
            public Void call() {
                showLiveStream();
                return null;
            }
        }));
        items.add(new SectionRow("Social"));
        items.add(new MenuRow(R.drawable.facebook, "Facebook", new Callable<Void>() {
            @Override
            public Void call() {
                showFacebook();
                return null;
            }
        }));
        items.add(new MenuRow(R.drawable.twitter, "Twitter", new Callable<Void>() {
            @Override
            public Void call() {
                showTwitter();
                return null;
            }
        }));
        items.add(new MenuRow(R.drawable.play1, "YouTube", new Callable<Void>() {
            @Override
            public Void call() {
                showYoutube();
                return null;
            }
        }));
        items.add(new MenuRow(R.drawable.instagram, "Instagram", new Callable<Void>() {
            @Override
            public Void call() {
                showInstagram();
                return null;
            }
        }));
        items.add(new MenuRow(R.drawable.pinterest, "Pinterest", new Callable<Void>() {
            @Override
            public Void call() {
                showPinterest();
                return null;
            }
        }));

        // The adapter and onItemClick share the items list, so position i in the view is
        // items.get(i).
        SectionedListViewAdapter adapter = new SectionedListViewAdapter(this, items);
        menu.setAdapter(adapter);
        // The activity itself is the listener, so every enabled row's click lands in onItemClick
        // below.
        menu.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The cast relies on header rows never being clickable; a SectionRow reaching here would
        // throw ClassCastException before the try.
        MenuRow row = (MenuRow)items.get(i);
        try {
            // Any exception from the action, including ActivityNotFoundException when no app can
            // open a view intent, is printed and swallowed, so the menu stays open and the user
            // sees nothing.
            row.method.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHome() {
        // The Home row opens the slideshow screen with no extras.
        Intent intent = new Intent(this, SlideshowActivity.class);
        startActivity(intent);
    }

    private void showSchedule() {
        Intent intent = new Intent(this, ScheduleActivity.class);
        startActivity(intent);
    }

    private void showVehicleMakes() {
        // ApiActivity serves every feed list here; only the extras differ between these show
        // methods.
        Intent intent = new Intent(this, ApiActivity.class);
        // feedURL is a relative path, the form that Internet.relativeUrlFromWebsiteLocation and
        // uriFromString expect.
        intent.putExtra("feedURL", "/api/vehicle/makes/");
        intent.putExtra("title", "Vehicle Makes");
        // Class objects go in as Serializable extras, so the receiving screen gets classes to
        // instantiate, not instances.
        intent.putExtra("objectClass", VehicleMake.class);
        intent.putExtra("adapterClass", VehicleMakeAdapter.class);
        intent.putExtra("detailActivityClass", VehicleMakeActivity.class);
        // Makes come back as one unpaged list, while news, blog and videos set isPagingEnabled to
        // true.
        intent.putExtra("isPagingEnabled", false);
        startActivity(intent);
    }

    /**
     * The garage is the saved "garage" file, so the list reads that file key instead of a feedURL.
     */
    private void showVehicleGarage() {
        Intent intent = new Intent(this, ApiActivity.class);
        intent.putExtra("title", "My Garage");
        // No feedURL is put, so the receiving screen gets null for that key and has only fileKey
        // to go on.
        intent.putExtra("fileKey", "garage");
        intent.putExtra("objectClass", VehicleGarage.class);
        intent.putExtra("adapterClass", VehicleGarageAdapter.class);
        intent.putExtra("detailActivityClass", VehicleGarageActivity.class);
        intent.putExtra("isPagingEnabled", false);
        startActivity(intent);
    }

    private void showVehicleGroups() {
        Intent intent = new Intent(this, ApiActivity.class);
        intent.putExtra("feedURL", "/api/vehicle/groups/");
        // Same setup as showVehicleMakes with the groups feed and group classes; the screen title
        // reads Vehicle Types while the menu row reads by Type.
        intent.putExtra("title", "Vehicle Types");
        intent.putExtra("objectClass", VehicleGroup.class);
        intent.putExtra("adapterClass", VehicleGroupAdapter.class);
        intent.putExtra("detailActivityClass", VehicleGroupActivity.class);
        intent.putExtra("isPagingEnabled", false);
        startActivity(intent);
    }

    private void showFacebook() {
        // ACTION_VIEW with a web Uri lets the system choose a browser or a matching installed app,
        // so these social pages open outside this app.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/exampleexpo"));
        startActivity(browserIntent);
    }

    private void showTwitter() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/ExampleExpo"));
        startActivity(browserIntent);
    }

    private void showPinterest(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.pinterest.com/exampleexpo/"));
        startActivity(browserIntent);
    }

    private void showInstagram() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/theexampleexpo"));
        startActivity(browserIntent);
    }

    private void showYoutube() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/ExampleExpo?feature=watch"));
        startActivity(browserIntent);
    }

    private void showLiveStream() {
        // The live stream opens as an external page too; nothing is played inside the app.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.ustream.tv/channel/example-expo-2011"));
        startActivity(browserIntent);
    }

    private void showMap() {
        // The Map row opens an external web page, not an in-app map screen.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.360revo.com/exampleexpo/"));
        startActivity(browserIntent);
    }

    private void showVideos() {
        Intent intent = new Intent(this, ApiActivity.class);
        intent.putExtra("feedURL", "/api/videos/");
        intent.putExtra("title", "Videos");
        intent.putExtra("objectClass", Video.class);
        intent.putExtra("adapterClass", VideoAdapter.class);
        intent.putExtra("detailActivityClass", VideoActivity.class);
        // Paging is on for the videos feed, as for blog and news.
        intent.putExtra("isPagingEnabled", true);
        startActivity(intent);
    }

    private void showBlog() {
        Intent intent = new Intent(this, ApiActivity.class);
        intent.putExtra("feedURL", "/api/blog/");
        intent.putExtra("title", "Blog");
        intent.putExtra("objectClass", BlogPost.class);
        intent.putExtra("adapterClass", BlogPostAdapter.class);
        intent.putExtra("detailActivityClass", BlogPostActivity.class);
        intent.putExtra("isPagingEnabled", true);
        startActivity(intent);
    }

    private void showNews() {
        Intent intent = new Intent(this, ApiActivity.class);
        intent.putExtra("feedURL", "/api/news/");
        intent.putExtra("title", "News");
        intent.putExtra("objectClass", NewsArticle.class);
        intent.putExtra("adapterClass", NewsArticleAdapter.class);
        intent.putExtra("detailActivityClass", NewsArticleActivity.class);
        intent.putExtra("isPagingEnabled", true);
        startActivity(intent);
    }

    private void showGeneralInfo() {
        Intent intent = new Intent(this, ApiActivity.class);
        intent.putExtra("feedURL", "/api/show-information/");
        intent.putExtra("title", "Show Information");
        intent.putExtra("objectClass", ShowInfo.class);
        intent.putExtra("adapterClass", ShowInfoAdapter.class);
        intent.putExtra("detailActivityClass", ShowInfoActivity.class);
        // No isPagingEnabled extra is put here or in showSponsors, so the receiving screen falls
        // back to its default for a missing boolean.
        startActivity(intent);
    }

    private void showSponsors() {
        Intent intent = new Intent(this, ApiActivity.class);
        intent.putExtra("feedURL", "/api/sponsors/");
        intent.putExtra("title", "Sponsors");
        intent.putExtra("objectClass", Sponsor.class);
        intent.putExtra("adapterClass", SponsorsAdapter.class);
        intent.putExtra("detailActivityClass", SponsorActivity.class);
        startActivity(intent);
    }

    private void showLottery() {
        // Contest entry and voting open the website's pages in an external browser rather than
        // WebViewActivity, so none of Internet's app headers go with them.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.exampleexpo.example/contest-entry/"));
        startActivity(browserIntent);
    }

    private void showVoteFor() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.exampleexpo.example/best-of-show/information/"));
        startActivity(browserIntent);
    }
}
