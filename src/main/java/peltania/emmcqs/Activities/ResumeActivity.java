/*
 * Lists the categories for which getQuizQuestions(category, "practice") returns rows, so the user
 * can resume them. onCreate opens the Room database with fallbackToDestructiveMigration, which
 * makes Room drop and rebuild it on a schema change instead of failing. readAllQuestions builds a
 * numbered question list from parallel string-array resources and then calls readCategory, which
 * filters the categories array and hands both lists to ResumeAdapter. The database is closed as
 * soon as readAllQuestions returns, so every DAO call here happens inside onCreate.
 */
package peltania.emmcqs.Activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import peltania.emmcqs.Adapters.ResumeAdapter;
import peltania.emmcqs.ModelClasses.CategoryModelClass;
import peltania.emmcqs.ModelClasses.QuestionModelClass;
import peltania.emmcqs.R;
import peltania.emmcqs.RoomDatabase.AppDatabase;
import peltania.emmcqs.RoomDatabase.QuizDao;

import java.util.ArrayList;
import java.util.List;

public class ResumeActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    QuizDao quizDao;
    ImageView btnBack;
    /**
     * Every question from the resources, in array order; passed to ResumeAdapter together with the
     * kept categories.
     */
    List<QuestionModelClass>questionModelClassList=new ArrayList<>();
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        Window window =getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.green2));


//init quiz dao for read data from database
        AppDatabase appDatabase = Room.databaseBuilder(getApplicationContext(), AppDatabase.class,
                "db_quiz_app").allowMainThreadQueries().fallbackToDestructiveMigration().build();
        quizDao = appDatabase.quizDao();


        recyclerView=findViewById(R.id.rcy_resume);
        btnBack=findViewById(R.id.btn_back_press);
        btnBack.setOnClickListener((v)->{
            onBackPressed();
        });

        //Banner ads code
        adView=findViewById(R.id.resume_banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Must run before close below, since readCategory queries through quizDao.
        readAllQuestions();
        // The list is read; the adapter opens its own database.
        appDatabase.close();
    }
    /**
     * Builds one QuestionModelClass for each entry of the questions array, numbered from 1. All
     * seven arrays are read with the same index, so each needs at least as many items as
     * questions, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private void readAllQuestions(){
        String []questions,optionA,optionB,optionC,optionD,correctOption,questionCategory;

        questions= getResources().getStringArray(R.array.questions);
        optionA= getResources().getStringArray(R.array.optionA);
        optionB= getResources().getStringArray(R.array.optionB);
        optionC= getResources().getStringArray(R.array.optionC);
        optionD= getResources().getStringArray(R.array.optionD);
        correctOption= getResources().getStringArray(R.array.correctOption);
        questionCategory=getResources().getStringArray(R.array.questionCategory);

        int totalQuestions=questions.length;

        // Cleared first so a repeated call does not add the questions twice.
        questionModelClassList.clear();
        for(int i=0;i<totalQuestions;i++) {
            int number=i+1;

            questionModelClassList.add(new QuestionModelClass(number,
                    questionCategory[i],
                    questions[i],
                    optionA[i],
                    optionB[i],
                    optionC[i],
                    optionD[i],
                    correctOption[i]));
        }
        readCategory();
    }

    /**
     * Makes one DAO query per category on the main thread and uses only its row count. Each kept
     * category gets the back-arrow drawable as its icon.
     */
    private void readCategory(){

        String [] arrayCategory=getResources().getStringArray(R.array.categories);
        List<CategoryModelClass> categoryModelClassList=new ArrayList<>();

        for(int i=0;i<arrayCategory.length;i++){
            int practiceRows =quizDao.getQuizQuestions(arrayCategory[i],"practice").size();
            if(practiceRows>0) {
                categoryModelClassList.add(new CategoryModelClass(arrayCategory[i],R.drawable.ic_arrow_back));
            }
        }
        // A one-column grid, which lays out the same as a vertical list.
        RecyclerView.LayoutManager layoutManager=new GridLayoutManager(this,1);
        ((GridLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        ResumeAdapter resumeAdapter=new ResumeAdapter(this,categoryModelClassList,questionModelClassList);
        recyclerView.setAdapter(resumeAdapter);
        // When nothing qualifies the adapter stays attached; only visibility changes, hiding the
        // list and showing the message.
        if(categoryModelClassList.isEmpty()){
            TextView textView=findViewById(R.id.tv_no_resume);
            recyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
