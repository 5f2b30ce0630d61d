/*
 * Holds a task definition sent by a client and checks it before the server acts on it. Setters
 * store the JSON values, except begin and end, which are parsed from text into Dates. The getters
 * for begin and end format those Dates back into text, while beginDate and endDate hand back the
 * parsed Dates. validate only adds Problems to the caller's list and throws nothing, so every
 * fault found is reported in one pass.
 */
package COM.elrolix.webservices.fmerest.v3.resources.schedules.beans;

import COM.elrolix.fmeserver.api.schedule.IFMEDateIntervalTrigger;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.IBeanValidator;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.business.CRONUtil;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Request;

import java.util.Date;
import java.util.List;

/**
 * This implements a schedule task bean.
 */


@Marshal
public class MutableTask implements ITask, IBeanValidator {

  private String name;

  private String category;

  private String description;

  /**
   * Kept as a parsed Date, so the text a client sent is not stored as given.
   */
  private Date begin;

  private Date end;
  
  private ITask.RecurrenceType recurrence;

  private Integer interval;

  private IFMEDateIntervalTrigger.IntervalUnit unit;
  
  private String cron;
  
  private String repository;
  
  private String workspace;
  
  /**
   * May be null, and validate then skips the nested request check.
   */
  private Request request;
  
  private boolean enabled;
  
  /**
   * Exposed through the interface as the skip-until-job-complete flag.
   */
  private boolean skipIfJobRunning;


  @Override
  public String getName() {
    return name;
  }

  public void setName(String sName) {
    this.name = sName;
  }

  @Override
  public String getCategory() {
    return category;
  }

  public void setCategory(String sCategory) {
    this.category = sCategory;
  }
  
  @Override
  public String getDescription() {
    return description;
  }
  
  public void setDescription(String description) {
    this.description = description;
  }
  
  @Override
  public String getBegin() {
    return FormattedDate.formatDateOutput(begin);
  }

  /**
   * Returns the parsed Date, for callers that need the raw value instead of the formatted text.
   */
  public Date beginDate() {
    return begin;
  }

  /**
   * Parsing happens on set, so what getBegin returns depends on what parseDateInput accepted.
   */
  public void setBegin(String begin) {
    this.begin = FormattedDate.parseDateInput(begin);
  }

  @Override
  public String getEnd() {
    return FormattedDate.formatDateOutput(this.end);
  }

  public Date endDate() {
    return end;
  }

  public void setEnd(String end) {
    this.end = FormattedDate.parseDateInput(end);
  }

  @Override
  public RecurrenceType getRecurrence() {
    return this.recurrence;
  }

  public void setRecurrence(RecurrenceType recurrence) {
    this.recurrence = recurrence;
  }
  
  @Override
  public Integer getInterval() {
    return this.interval;
  }

  public void setInterval(Integer interval) {
    this.interval = interval;
  }
  
  @Override
  public IFMEDateIntervalTrigger.IntervalUnit getUnit() {
    return unit;
  }

  public void setUnit(IFMEDateIntervalTrigger.IntervalUnit unit) {
    this.unit = unit;
  }

  @Override
  public String getCron() {
    return this.cron;
  }

  public void setCron(String cron) {
    this.cron = cron;
  }
  
  @Override
  public String getRepository() {
      return repository;
  }

  public void setRepository(String sRepository) {
      this.repository = sRepository;
  }
  
  @Override
  public String getWorkspace() {
      return workspace;
  }

  public void setWorkspace(String sWorkspace) {
      this.workspace = sWorkspace;
  }

  @Override
  public Request getRequest() {
    return request;
  }
  
  public void setRequest(Request request) {
    this.request = request;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  @Override
  public boolean isSkipUntilJobComplete() {
    return skipIfJobRunning;
  }
  
  @Override
  public void setSkipUntilJobComplete(boolean skipUntilJobComplete) {
    this.skipIfJobRunning = skipUntilJobComplete;
  }
  
  /**
   * Problems are appended in a fixed order: recurrence first, then name, category, workspace,
   * repository, and finally the request's own problems.
   */
  @Override
  public void validate(List<Problem> problems) {

    if (this.recurrence == null) {
      problems.add(Problem.of("recurrence", Reason.required));
    } else {
      switch (this.recurrence) {
      case cron:
        // A cron made only of blanks counts as missing, so it is reported as required and not as a
        // bad pattern.
        if (this.cron == null || this.cron.trim().isEmpty()) {
          problems.add(Problem.of("cron", Reason.required));
        } else if (!CRONUtil.isValidCRON(cron)) {
          problems.add(Problem.of("cron", Reason.pattern, cron));
        }
        break;
      
      case interval:
        // Only positive values pass: 0 or -3 adds a range problem, while null adds a required
        // problem.
        if (this.interval == null) {
          problems.add(Problem.of("interval", Reason.required));          
        } else if (this.interval.intValue() <= 0) {
          problems.add(Problem.of("interval", Reason.range, interval));
        }
        // The unit is checked even when interval failed, so both faults can show up together.
        if (this.unit == null) {
          problems.add(Problem.of("unit", Reason.required));
        }
        break;
        
      // Other recurrence values need no extra fields, and cron, interval and unit go unchecked for
      // them.
      default:
        break;
      }
    }

    // Trimming means a name such as "  " is treated as missing, and the same holds for the three
    // checks below.
    if (name == null || name.trim().isEmpty())
      problems.add(Problem.of("name", Reason.required));
    
    if (category == null || category.trim().isEmpty())
      problems.add(Problem.of("category", Reason.required));
    
    if (workspace == null || workspace.trim().isEmpty())
      problems.add(Problem.of("workspace", Reason.required));
    
    if (repository == null || repository.trim().isEmpty())
      problems.add(Problem.of("repository", Reason.required));
    
    // The nested request adds its problems to the same list.
    if (request != null) {
      request.validate(problems);
    }
  }
}
