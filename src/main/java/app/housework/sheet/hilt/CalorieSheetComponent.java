package app.housework.sheet.hilt;

/**
 * CalorieSheet's place on the fragment component. The sheet takes nothing injected: its view model
 * comes from the host activity and its HouseworkHorizonSheet injects itself.
 */
public interface CalorieSheetComponent {
}
