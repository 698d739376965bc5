package co.sytalia.windylite.ui.month;

public interface MonthForecastEntryPoint {
}
