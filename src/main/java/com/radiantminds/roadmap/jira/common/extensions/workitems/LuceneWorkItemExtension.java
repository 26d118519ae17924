/*
 * For each requested key, finds the issue's document in the index, then walks its descendants
 * through a queue while adding up time spent and remaining estimate. Children are found by term
 * queries: documents whose parent id is the member's id and, when agile is available, documents
 * whose epic link field holds the member's key. Keys without a document are left out of the
 * result. Own progress and status come from the first matching document only.
 */
package com.radiantminds.roadmap.jira.common.extensions.workitems;

import com.atlassian.jira.issue.index.IssueIndexFields;
import com.atlassian.jira.issue.index.IssueIndexManager;
import com.atlassian.jpo.agile.api.customfields.AgileCustomFieldsServiceBridgeProxy;
import com.radiantminds.roadmap.common.data.entities.workitems.WorkItemExtensionLinkData;
import com.radiantminds.roadmap.common.extensions.workitems.ProgressConfiguration;
import com.radiantminds.roadmap.common.extensions.workitems.WorkItemExtension;
import com.radiantminds.roadmap.common.stats.MonitoredCallResult;
import com.radiantminds.roadmap.jira.common.components.agile.JiraAgileAccessor;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;

/**
 * Reads the progress and status of issues from the host's issue index. An issue's full progress
 * sums its own time with that of all its descendants: its sub-tasks and, with agile available,
 * the stories of an epic, down to their sub-tasks.
 */
public class LuceneWorkItemExtension implements WorkItemExtension {
    private final IssueIndexManager issueIndexManager;
    /**
     * Consulted once per call to decide whether epic links are followed.
     */
    private final JiraAgileAccessor jiraAgileAccessor;
    private final AgileCustomFieldsServiceBridgeProxy agileCustomFieldsServiceBridgeProxy;

    public LuceneWorkItemExtension(IssueIndexManager issueIndexManager, JiraAgileAccessor jiraAgileAccessor,
                                   AgileCustomFieldsServiceBridgeProxy agileCustomFieldsServiceBridgeProxy) {
        this.issueIndexManager = issueIndexManager;
        this.jiraAgileAccessor = jiraAgileAccessor;
        this.agileCustomFieldsServiceBridgeProxy = agileCustomFieldsServiceBridgeProxy;
    }

    @Override
    public MonitoredCallResult<WorkItemExtensionLinkData> getExtensionLinkData(ProgressConfiguration progressConfiguration,
                                                                               Set<String> issueKeys) throws IOException {
        IndexSearcher searcher = issueIndexManager.getIssueSearcher();
        // The epic link's index field name is the custom field prefix followed by that field's
        // numeric id, so a field with id 10008 gives the prefix then 10008. Null, when agile is
        // unavailable, turns off the epic step below.
        String epicLinkField = jiraAgileAccessor.isAvailable() ? IssueIndexFields.CUSTOM_FIELD_PREFIX
                + agileCustomFieldsServiceBridgeProxy.get().getCustomFields().getEpicLinkField().getIdAsLong() : null;
        WorkItemExtensionLinkData data = new WorkItemExtensionLinkData();

        for (String issueKey : issueKeys) {
            List<Document> found = find(searcher, IssueIndexFields.KEY, issueKey);
            // No document for the key: nothing is put, so the getters of the result return null
            // for it.
            if (found.isEmpty()) {
                continue;
            }
            Document issue = found.get(0);
            // Worked example: an epic with 2 spent and 1 remaining, a story of it with 3 spent and
            // 0 remaining, and that story's sub-task with 1 spent and 2 remaining give full
            // progress of 6 spent and 3 remaining, while the epic's own progress stays 2 and 1.
            long timeSpent = 0;
            long remainingEstimate = 0;
            // Seeded with every hit for the key, not only the first. pop takes from the head and
            // addAll appends at the tail, so the walk goes level by level.
            Deque<Document> family = new ArrayDeque<>(found);
            while (!family.isEmpty()) {
                Document member = family.pop();
                timeSpent += value(member, IssueIndexFields.TIME_SPENT);
                remainingEstimate += value(member, IssueIndexFields.REMAINING_ESTIMATE);
                // Sub-tasks store their parent's id in the parent id field, so this fetches the
                // member's direct sub-tasks.
                family.addAll(find(searcher, IssueIndexFields.PARENT_ID, member.get(IssueIndexFields.ID)));
                if (epicLinkField != null) {
                    // Finds the stories whose epic link field holds the member's key; they join
                    // the queue, and their own sub-tasks are found when they are popped.
                    family.addAll(find(searcher, epicLinkField, member.get(IssueIndexFields.KEY)));
                }
            }
            // Own progress reads only the first document. The issue counts as done when its
            // document has any resolution value at all.
            data.put(issueKey,
                    new WorkItemExtensionLinkData.Progress(value(issue, IssueIndexFields.TIME_SPENT),
                            value(issue, IssueIndexFields.REMAINING_ESTIMATE)),
                    new WorkItemExtensionLinkData.Progress(timeSpent, remainingEstimate),
                    new WorkItemExtensionLinkData.StatusData(issue.get(IssueIndexFields.RESOLUTION) != null));
        }
        return new MonitoredCallResult<>(data);
    }

    /**
     * Runs an exact-match term query, using Integer.MAX_VALUE as the hit limit so that every match
     * is kept. Each hit's stored fields are loaded into a full document. Returns an empty list
     * when nothing matches.
     */
    private static List<Document> find(IndexSearcher searcher, String field, String value) throws IOException {
        List<Document> documents = new ArrayList<>();
        for (ScoreDoc hit : searcher.search(new TermQuery(new Term(field, value)), Integer.MAX_VALUE).scoreDocs) {
            documents.add(searcher.storedFields().document(hit.doc));
        }
        return documents;
    }

    /**
     * Reads the stored field as a number and widens it to long; the field must be present on the
     * document.
     */
    private static long value(Document document, String field) {
        return document.getField(field).numericValue().longValue();
    }
}
