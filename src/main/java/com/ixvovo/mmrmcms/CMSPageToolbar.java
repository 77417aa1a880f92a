/*
 * A page-navigation bar for a CMS book: previous and next arrow images sit at the edges with
 * centred text between them. setCMSBook flattens the book's chapters into one page list, and the
 * setCurrentPage overloads and setCurrentPageNumber move the position, update the text and show or
 * hide the arrows. The arrows never change the position themselves; they send the neighbouring
 * page's id and index to the PageControlListener, and the centre text sends its link block when
 * that block has links. A book has to be set before choosing a page, because every lookup searches
 * the page list.
 */
package com.ixvovo.mmrmcms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class CMSPageToolbar extends RelativeLayout {
    private ImageView previousPageButton, nextPageButton;
    private PageControlListener pageControlListener;
    /**
     * currentPageNumber is the zero-based index of the current page in pages, or -1 when
     * setCurrentPage was given a page not in the list; currentPageId is that page's id.
     */
    private int currentPageId, currentPageNumber;
    /**
     * Pages of every chapter in book order; the indexes in this list are the page numbers used
     * throughout the class.
     */
    private List<PageBean> pages = new ArrayList<>();
    private TextView centerText;

    public CMSPageToolbar(Context context) {
        super(context);
        initViews();
    }

    public CMSPageToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CMSPageToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The children are built in code, and their ids are set before the centre text's RIGHT_OF and
     * LEFT_OF rules read them, so the text spans only the space between the two arrows.
     */
    private void initViews() {
        LayoutParams lpPreviousPageButton = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpPreviousPageButton.addRule(ALIGN_PARENT_LEFT);
        lpPreviousPageButton.addRule(CENTER_VERTICAL);
        previousPageButton = new ImageView(getContext());
        previousPageButton.setId(ViewIds.cms_page_toolbar_previous);
        previousPageButton.setLayoutParams(lpPreviousPageButton);

        LayoutParams lpNextPageButton = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpNextPageButton.addRule(ALIGN_PARENT_RIGHT);
        lpNextPageButton.addRule(CENTER_VERTICAL);
        nextPageButton = new ImageView(getContext());
        nextPageButton.setId(ViewIds.cms_page_toolbar_next);
        nextPageButton.setLayoutParams(lpNextPageButton);

        LayoutParams lpCenterText = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpCenterText.addRule(RelativeLayout.RIGHT_OF, previousPageButton.getId());
        lpCenterText.addRule(RelativeLayout.LEFT_OF, nextPageButton.getId());
        lpCenterText.addRule(RelativeLayout.CENTER_VERTICAL);
        // Applied only to the top and bottom of the centre text, which sets the bar's height.
        int padding = getResources().getDimensionPixelSize(AppDimens.common_padding_14);

        centerText = new TextView(getContext());
        centerText.setGravity(Gravity.CENTER);
        centerText.setId(ViewIds.cms_page_toolbar_center);
        centerText.setLayoutParams(lpCenterText);
        centerText.setPadding(0, padding, 0, padding);

        addView(previousPageButton);
        addView(nextPageButton);
        addView(centerText);

        // Does nothing on the first page; otherwise it reports the page one index back, and the
        // toolbar keeps its position until setCurrentPage is called.
        previousPageButton.setOnClickListener(v -> {
            if (currentPageNumber == 0) {
                return;
            }

            int previousPageNumber = currentPageNumber - 1;
            int pageId = pages.get(previousPageNumber).getPage_id();
            if (pageControlListener != null) {
                pageControlListener.onPageSelected(pageId, previousPageNumber);
            }
        });

        nextPageButton.setOnClickListener(v -> {
            // Mirrors the previous button: it does nothing on the last index and otherwise reports
            // the page one index ahead.
            if (currentPageNumber == pages.size() - 1) {
                return;
            }

            int nextPageNumber = currentPageNumber + 1;
            int pageId = pages.get(nextPageNumber).getPage_id();
            if (pageControlListener != null) {
                pageControlListener.onPageSelected(pageId, nextPageNumber);
            }
        });
    }

    public TextView getCenterText() {
        return centerText;
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    public ImageView getNextPageButton() {
        return nextPageButton;
    }

    public ImageView getPreviousPageButton() {
        return previousPageButton;
    }

    /**
     * Appends to the existing list instead of replacing it, so a second call adds the new book's
     * pages after the earlier ones.
     */
    public void setCMSBook(BookBean book) {
        int size = pages.size();
        Stream.of(book.getChapters())
                .forEach(chapter -> pages.addAll(chapter.getPages()));

        if (!pages.isEmpty() && size == 1) {
            previousPageButton.setVisibility(INVISIBLE);
            nextPageButton.setVisibility(INVISIBLE);
        }
    }

    public void setCenterTextTextColor(int color) {
        centerText.setTextColor(color);
    }

    /**
     * Zero keeps the current size; the dimension is applied in pixels so it is not scaled again as
     * sp.
     */
    public void setCenterTextTextSize(int resId) {
        if (resId != 0) {
            centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(resId));
        }
    }

    /**
     * Unknown ids are ignored; when ids repeat, the first matching page is used.
     */
    public void setCurrentPage(int pageId) {
        Stream.of(pages).filter(page -> page.getPage_id() == pageId)
                .findFirst()
                .ifPresent(this::setCurrentPage);
    }

    public void setCurrentPage(PageBean page) {
        currentPageId = page.getPage_id();
        // The index is found by id rather than by object, so a page whose id appears at positions
        // 2 and 5 is always numbered 2.
        currentPageNumber = IntStream.range(0, pages.size())
                .filter(pageNumber -> pages.get(pageNumber).getPage_id() == currentPageId)
                .findFirst()
                .orElse(-1);

        // A non-empty bottom link title replaces the page counter and is clickable only when its
        // block has links; in every other case the click listener is cleared so a handler from an
        // earlier page cannot fire.
        if (!TextUtils.isEmpty(page.getBottom_link_block().getTitle())) {
            centerText.setText(page.getBottom_link_block().getTitle());
            if (!page.getBottom_link_block().getLinks().isEmpty()) {
                centerText.setOnClickListener(view -> {
                    if (pageControlListener != null) {
                        pageControlListener.onLinkClicked(page.getBottom_link_block());
                    }
                });
            } else {
                centerText.setOnClickListener(null);
            }
        } else {
            // The counter is one-based: the third of ten pages passes the format arguments 3 and
            // 10.
            centerText.setText(getContext().getString(AppManager.getInstance().getStringId("cmspagetoolbar_pagenumber"),
                    currentPageNumber + 1,
                    pages.size()));
            centerText.setOnClickListener(null);
        }

        // With a single page, index 0 is both first and last, so both arrows end up hidden.
        if (currentPageNumber == pages.size() - 1) {
            nextPageButton.setVisibility(INVISIBLE);
        } else {
            nextPageButton.setVisibility(VISIBLE);
        }

        if (currentPageNumber == 0) {
            previousPageButton.setVisibility(INVISIBLE);
        } else {
            previousPageButton.setVisibility(VISIBLE);
        }
    }

    /**
     * An index outside the list is ignored; the chosen page is then renumbered by id in
     * setCurrentPage.
     */
    public void setCurrentPageNumber(int pageNumber) {
        Stream.of(pages)
                .filterIndexed((pageIndex, page) -> pageIndex == pageNumber)
                .findFirst()
                .ifPresent(this::setCurrentPage);
    }

    public void setNextPageButtonImage(int resId) {
        if (resId != 0) {
            nextPageButton.setImageResource(resId);
        }
    }

    public void setPageControlListener(PageControlListener pageControlListener) {
        this.pageControlListener = pageControlListener;
    }

    public void setPreviousPageButtonImage(int resId) {
        if (resId != 0) {
            previousPageButton.setImageResource(resId);
        }
    }

    /**
     * Callbacks from the toolbar; onPageSelected receives the target page's id and zero-based
     * index, and onLinkClicked receives the current page's bottom link block.
     */
    public interface PageControlListener {
        void onPageSelected(int pageId, int pageNumber);

        void onLinkClicked(LinkBlockBean linkBlock);
    }
}
