/*
 * Builds the data behind the category list and shows it. onCreate hides the action bar and makes
 * the back image act like system Back. It then calls readAllQuestions, which turns seven parallel
 * string-array resources into QuestionModelClass objects and makes one CategoryModelClass per
 * entry of R.array.categories. Both lists go to a single AdapterCategory, which handles taps on
 * the rows.
 */
package peltania.emmcqs.Activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import peltania.emmcqs.Adapters.AdapterCategory;
import peltania.emmcqs.ModelClasses.CategoryModelClass;
import peltania.emmcqs.ModelClasses.QuestionModelClass;
import peltania.emmcqs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every category of R.array.categories. A tap (AdapterCategory) starts a fresh practice of
 * that category.
 */
public class CategoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView btnBack;
    /**
     * Filled by readAllQuestions, then passed to AdapterCategory together with the category rows.
     */
    List<QuestionModelClass> questionModelClassList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        recyclerView = findViewById(R.id.rcy_category);
        btnBack = findViewById(R.id.btn_back_press);
        btnBack.setOnClickListener((v) -> onBackPressed());

        readAllQuestions();
    }

    /**
     * Builds questions from the parallel resource arrays, numbered from 1, then lists the
     * categories.
     */
    private void readAllQuestions() {
        String[] questions = getResources().getStringArray(R.array.questions);
        String[] optionA = getResources().getStringArray(R.array.optionA);
        String[] optionB = getResources().getStringArray(R.array.optionB);
        String[] optionC = getResources().getStringArray(R.array.optionC);
        String[] optionD = getResources().getStringArray(R.array.optionD);
        String[] correctOption = getResources().getStringArray(R.array.correctOption);
        String[] questionCategory = getResources().getStringArray(R.array.questionCategory);

        // Emptied first, so a second call rebuilds the list instead of adding a duplicate of every
        // question.
        questionModelClassList.clear();
        // Index i of every array describes the same question. If any array is shorter than
        // questions, the loop throws ArrayIndexOutOfBoundsException; extra entries in a longer
        // array are ignored.
        for (int i = 0; i < questions.length; i++) {
            questionModelClassList.add(new QuestionModelClass(i + 1, questionCategory[i], questions[i],
                    optionA[i], optionB[i], optionC[i], optionD[i], correctOption[i]));
        }

        List<CategoryModelClass> categoryModelClassList = new ArrayList<>();
        // Rows keep the order of R.array.categories, and PracticeTest relies on the first row
        // being Transformer.
        for (String category : getResources().getStringArray(R.array.categories)) {
            // Every row gets the same icon resource.
            categoryModelClassList.add(new CategoryModelClass(category, R.drawable.ic_arrow_back));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AdapterCategory(this, categoryModelClassList, questionModelClassList));
    }
}
