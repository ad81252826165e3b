/*
 * Shows the title and text of one FAQ entry, which is handed over as a serializable extra. The
 * layout and its two text views are found by resource name when the screen is created, and they
 * are filled from the entry.
 */
package com.raldeto.maiysdk.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.raldeto.maiysdk.bean.KefuInfo;
import com.raldeto.maiysdk.net.BasesActivity;
import com.raldeto.maiysdk.util.ResourceUtil;

/**
 * Shows one FAQ entry, the KefuInfo.FaqBean given in "faqBeans".
 */
public class MLServiceIssuesDetailsActivity extends BasesActivity {

    @Override
    protected void createContentView(Bundle savedInstanceState) {
        setContentView(ResourceUtil.getLayoutId(this, "ml_activity_service_issues_details"));
        initView();
    }

    @Override
    public void initView() {
        // The cast fails if the extra holds some other serializable type. It gives null when the
        // extra is absent.
        KefuInfo.FaqBean faqBean = (KefuInfo.FaqBean) getIntent().getSerializableExtra("faqBeans");
        TextView tvTitle = findViewById(ResourceUtil.getId(this, "tv_title"));
        TextView tvContent = findViewById(ResourceUtil.getId(this, "tv_content"));
        // With no entry, both text views keep whatever text the layout gives them, and nothing
        // throws.
        if (faqBean != null) {
            tvTitle.setText(faqBean.getTitle());
            tvContent.setText(faqBean.getContent());
        }
    }
}
